/*
 * Integer-keyed text lookup whose two string getters are annotated never to return null.
 */
package resources;

import org.jetbrains.annotations.NotNull;

public interface TextSource {
    public @NotNull String getLabel(int label);
    public boolean isAvailable(int label);
    public @NotNull String getString(int label);

}
