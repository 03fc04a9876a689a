package app.net.connect;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

import compat.ObjectChecks;

import ranking.RankedItem;

import descriptors.AccessLevel;
import descriptors.AccessLevels;

import model.ModelElement;

import app.mesh.ui.Comparisons;

import reflection.ReflectElement;

import priority.Prioritized;

/**
 * Comparator whose ordering is chosen by kind, fixed at construction.
 */
public final class KindComparator implements Comparator
{
    public final int kind;

    public KindComparator(int n) {
        this.kind = n;
    }

    @Override
    public final int compare(Object o, Object other) {
        int intValue = 0;
        switch (this.kind) {
            case 2: {
                intValue = Comparisons.compare(((Method) o).getName(), ((Method) other).getName());
                break;
            }
            case 1: {
                intValue = Comparisons.compare(((RankedItem) o).key, ((RankedItem) other).key);
                break;
            }
            case 0: {
                ObjectChecks.inspect(o);
                ObjectChecks.inspect(other);
                // Kind 0 always throws after inspecting both arguments and never returns an
                // ordering.
                throw null;
            }
            case 3: {
                intValue = Comparisons.compare(((ReflectElement) (ModelElement) o).getName(), ((ReflectElement) (ModelElement) other).getName());
                break;
            }
            case 4: {
                AccessLevel level = (AccessLevel) o;
                AccessLevel otherLevel = (AccessLevel) other;
                final Integer result = AccessLevels.compare(level, otherLevel);
                // A null result from the access-level comparison counts as equal.
                if (result != null) {
                    intValue = result;
                }
                break;
            }
            case 5: {
                Map.Entry entry = (Map.Entry) o;
                Map.Entry otherEntry = (Map.Entry) other;
                // Entry keys must be non-null Integers or unboxing throws.
                intValue = Integer.compare((Integer) entry.getKey(), (Integer) otherEntry.getKey());
                break;
            }
            default: {
                Prioritized left = (Prioritized) o;
                Prioritized right = (Prioritized) other;
                // Subtraction sorts higher priority first but can overflow for priorities far
                // apart, giving a wrong sign.
                intValue = right.priority() - left.priority();
                break;
            }
        }
        return intValue;
    }
}
