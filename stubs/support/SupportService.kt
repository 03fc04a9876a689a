// Stand-in for a library-internal service that CompatFactory (types other than 20) looks up in its
// container.
package support

class SupportService
