// Stand-in for a kotlin-reflect declaration descriptor, only held by the fragments.
package declarations

interface Declaration
