/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.versao310.model;

public class TNFe {

    public static class InfNFe {

        public static class Transp {

        public static class Vol {
        }

        }


        public static class Emit {
        }


        public static class Det {
        }


        public static class Dest {
        }

    }
}
