// Stand-in for a Firebase component.
package components

interface Component
