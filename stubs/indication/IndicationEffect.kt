// Stand-in for Compose's ripple indication instance.
package indication

interface IndicationEffect
