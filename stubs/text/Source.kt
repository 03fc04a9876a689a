// Stand-in for the library-internal source type that HeaderAPI hands to its handlers.
package text

interface Source
