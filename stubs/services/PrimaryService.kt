// Stand-in for the Firebase component CompatFactory (type 20) gets from its container (library unknown).
package services

class PrimaryService
