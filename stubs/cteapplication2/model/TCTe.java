/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

public class TCTe {

    public static class InfCte {

        public static class VPrest {

        public static class Comp {
        }

        }


        public static class Rem {
        }


        public static class Receb {
        }


        public static class InfCteComp {
        }


        public static class InfCteAnu {
        }


        public static class InfCTeNorm {

        public static class Seg {
        }


        public static class Peri {
        }


        public static class InfModal {
        }


        public static class InfDoc {

        public static class InfOutros {
        }


        public static class InfNFe {
        }


        public static class InfNF {
        }

        }


        public static class InfCteSub {

        public static class TomaNaoICMS {
        }


        public static class TomaICMS {
        }

        }


        public static class InfCarga {

        public static class InfQ {
        }

        }


        public static class DocAnt {

        public static class EmiDocAnt {

        public static class IdDocAnt {

        public static class IdDocAntPap {
        }


        public static class IdDocAntEle {
        }

        }

        }

        }

        }


        public static class Imp {
        }


        public static class Ide {

        public static class Toma4 {
        }


        public static class Toma03 {
        }

        }


        public static class Exped {
        }


        public static class Emit {
        }


        public static class Dest {
        }


        public static class Compl {

        public static class ObsFisco {
        }


        public static class ObsCont {
        }

        }


        public static class AutXML {
        }

    }
}
