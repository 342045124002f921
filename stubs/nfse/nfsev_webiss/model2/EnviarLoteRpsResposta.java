/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EnviarLoteRpsResposta")
public class EnviarLoteRpsResposta {

    protected BigInteger NumeroLote;
    protected XMLGregorianCalendar DataRecebimento;
    protected String Protocolo;
    protected ListaMensagemRetorno ListaMensagemRetorno;

    public BigInteger getNumeroLote() {
        return NumeroLote;
    }

    public void setNumeroLote(BigInteger value) {
        this.NumeroLote = value;
    }

    public XMLGregorianCalendar getDataRecebimento() {
        return DataRecebimento;
    }

    public void setDataRecebimento(XMLGregorianCalendar value) {
        this.DataRecebimento = value;
    }

    public String getProtocolo() {
        return Protocolo;
    }

    public void setProtocolo(String value) {
        this.Protocolo = value;
    }

    public ListaMensagemRetorno getListaMensagemRetorno() {
        return ListaMensagemRetorno;
    }

    public void setListaMensagemRetorno(ListaMensagemRetorno value) {
        this.ListaMensagemRetorno = value;
    }
}
