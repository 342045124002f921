/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

public class Rodo {

    public static class LacRodo {
    }

    public static class Moto {
    }

    public static class Occ {

        public static class EmiOcc {
        }

    }

    public static class ValePed {
    }

    public static class Veic {

        public static class Prop {
        }

    }
}
