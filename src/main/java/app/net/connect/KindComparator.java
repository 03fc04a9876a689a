/*
 * Comparator whose ordering rule is picked by the kind code given to the constructor. Depending on
 * the kind, it compares reflected methods or members by name, ranked items by key, Kotlin
 * visibilities, map entries by integer key, or Prioritized objects by descending priority.
 */
package app.net.connect;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

import java.util.Objects;

import ranking.RankedItem;

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;

import kotlin.comparisons.ComparisonsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember;

import priority.Prioritized;

public final class KindComparator implements Comparator
{
    /**
     * Fixed for each instance; any value outside 0 to 5 uses the priority ordering.
     */
    public final int kind;

    public KindComparator(int n) {
        this.kind = n;
    }

    @Override
    public final int compare(Object o, Object other) {
        int intValue = 0;
        switch (this.kind) {
            // Names are compared with Kotlin's compareValues, which puts null before any non-null
            // value.
            case 2: {
                intValue = ComparisonsKt.compareValues(((Method) o).getName(), ((Method) other).getName());
                break;
            }
            case 1: {
                intValue = ComparisonsKt.compareValues(((RankedItem) o).key, ((RankedItem) other).key);
                break;
            }
            case 0: {
                Objects.requireNonNull(o);
                Objects.requireNonNull(other);
                throw null;
            }
            case 3: {
                intValue = ComparisonsKt.compareValues(((ReflectJavaMember) (JavaMember) o).getName(), ((ReflectJavaMember) (JavaMember) other).getName());
                break;
            }
            case 4: {
                DescriptorVisibility level = (DescriptorVisibility) o;
                DescriptorVisibility otherLevel = (DescriptorVisibility) other;
                // DescriptorVisibilities.compare returns null for visibilities it cannot order,
                // and such pairs count as equal.
                final Integer result = DescriptorVisibilities.compare(level, otherLevel);
                if (result != null) {
                    intValue = result;
                }
                break;
            }
            case 5: {
                Map.Entry entry = (Map.Entry) o;
                Map.Entry otherEntry = (Map.Entry) other;
                // Keys are unboxed, so a null key throws NullPointerException and a non-Integer
                // key throws ClassCastException.
                intValue = Integer.compare((Integer) entry.getKey(), (Integer) otherEntry.getKey());
                break;
            }
            default: {
                // Example: priorities 5 and 2 give Integer.compare(2, 5) = -1, so the priority-5
                // object comes before the priority-2 one.
                Prioritized left = (Prioritized) o;
                Prioritized right = (Prioritized) other;
                // Higher priority sorts first.
                intValue = Integer.compare(right.priority(), left.priority());
                break;
            }
        }
        return intValue;
    }
}
