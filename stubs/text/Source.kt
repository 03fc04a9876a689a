// Stand-in for the source type that HeaderAPI hands to its handlers (library unknown).
package text

interface Source
