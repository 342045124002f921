/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcConfirmacaoCancelamento {

    @XmlAttribute(name = "Id")
    protected String id;
    protected TcPedidoCancelamento Pedido;
    protected XMLGregorianCalendar DataHora;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public TcPedidoCancelamento getPedido() {
        return Pedido;
    }

    public void setPedido(TcPedidoCancelamento value) {
        this.Pedido = value;
    }

    public XMLGregorianCalendar getDataHora() {
        return DataHora;
    }

    public void setDataHora(XMLGregorianCalendar value) {
        this.DataHora = value;
    }
}
