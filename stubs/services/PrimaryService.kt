// Stand-in for a library-internal service that CompatFactory (type 20) looks up in its container.
package services

class PrimaryService
