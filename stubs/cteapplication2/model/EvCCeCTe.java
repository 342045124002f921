/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "evCCeCTe")
public class EvCCeCTe {

    protected String descEvento;
    protected List<InfCorrecao> infCorrecao;
    protected String xCondUso;

    public String getDescEvento() {
        return descEvento;
    }

    public void setDescEvento(String value) {
        this.descEvento = value;
    }

    public List<InfCorrecao> getInfCorrecao() {
        if (infCorrecao == null) {
            infCorrecao = new ArrayList<>();
        }
        return infCorrecao;
    }

    public String getXCondUso() {
        return xCondUso;
    }

    public void setXCondUso(String value) {
        this.xCondUso = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InfCorrecao {

        protected String grupoAlterado;
        protected String campoAlterado;
        protected String valorAlterado;
        protected String nroItemAlterado;

        public String getGrupoAlterado() {
            return grupoAlterado;
        }

        public void setGrupoAlterado(String value) {
            this.grupoAlterado = value;
        }

        public String getCampoAlterado() {
            return campoAlterado;
        }

        public void setCampoAlterado(String value) {
            this.campoAlterado = value;
        }

        public String getValorAlterado() {
            return valorAlterado;
        }

        public void setValorAlterado(String value) {
            this.valorAlterado = value;
        }

        public String getNroItemAlterado() {
            return nroItemAlterado;
        }

        public void setNroItemAlterado(String value) {
            this.nroItemAlterado = value;
        }
    }
}
