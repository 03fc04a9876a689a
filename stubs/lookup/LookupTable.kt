// Stand-in for the language-tag lookup table ML Kit's telemetry code touches before tagging locales.
package lookup

class LookupTable
