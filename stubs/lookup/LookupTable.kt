// Stand-in for the language-tag lookup table that the telemetry code touches before tagging locales.
package lookup

class LookupTable
