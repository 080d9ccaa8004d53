/*
 * Immutable triple pairing a source class and a target class with the Converter stored for them.
 */
package unnamed;

public final class ClassConverterEntry {
    public final Class fromClass;
    public final Class toClass;
    public final Converter converter;

    public ClassConverterEntry(Class fromCls, Class toCls, Converter converter) {
        this.fromClass = fromCls;
        this.toClass = toCls;
        this.converter = converter;
    }
}
