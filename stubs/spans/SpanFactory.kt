// Stand-in for emoji2's span factory.
package spans

interface SpanFactory
