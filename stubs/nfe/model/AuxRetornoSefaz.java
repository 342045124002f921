/*
 * Stand-in for the maker's NF-e library (nfe.*), which no registry serves; written from its callers.
 */
package nfe.model;

/**
 * What an NF-e request to the authority came back with, for the screens: the status code, the
 * readable result, whether the batch was answered at once, and the record it concerns.
 */
public class AuxRetornoSefaz {

    private Short status;
    private String msgProcessada;
    private Boolean sincrono;
    private Object auxiliar;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getMsgProcessada() {
        return msgProcessada;
    }

    public void setMsgProcessada(String msgProcessada) {
        this.msgProcessada = msgProcessada;
    }

    public Boolean getSincrono() {
        return sincrono;
    }

    public void setSincrono(Boolean sincrono) {
        this.sincrono = sincrono;
    }

    public Object getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(Object auxiliar) {
        this.auxiliar = auxiliar;
    }
}
