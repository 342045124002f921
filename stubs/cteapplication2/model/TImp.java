/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

public class TImp {

    public static class ICMS00 {
    }

    public static class ICMS20 {
    }

    public static class ICMS45 {
    }

    public static class ICMS60 {
    }

    public static class ICMS90 {
    }

    public static class ICMSOutraUF {
    }

    public static class ICMSSN {
    }
}
