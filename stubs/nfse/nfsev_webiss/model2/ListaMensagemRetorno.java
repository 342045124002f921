/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ListaMensagemRetorno")
public class ListaMensagemRetorno {

    protected List<TcMensagemRetorno> MensagemRetorno;

    public List<TcMensagemRetorno> getMensagemRetorno() {
        if (MensagemRetorno == null) {
            MensagemRetorno = new ArrayList<>();
        }
        return MensagemRetorno;
    }
}
