/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CancelarNfseEnvio")
public class CancelarNfseEnvio {

    protected TcPedidoCancelamento Pedido;

    public TcPedidoCancelamento getPedido() {
        return Pedido;
    }

    public void setPedido(TcPedidoCancelamento value) {
        this.Pedido = value;
    }
}
