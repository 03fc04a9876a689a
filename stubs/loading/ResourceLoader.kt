// Stand-in for kotlin-reflect's built-ins resource loader.
package loading

class ResourceLoader
