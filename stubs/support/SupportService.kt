// Stand-in for the Firebase component CompatFactory (types other than 20) gets (library unknown).
package support

class SupportService
