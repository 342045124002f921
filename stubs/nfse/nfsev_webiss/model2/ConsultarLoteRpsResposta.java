/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ConsultarLoteRpsResposta")
public class ConsultarLoteRpsResposta {

    protected ListaNfse ListaNfse;
    protected ListaMensagemRetorno ListaMensagemRetorno;

    public ListaNfse getListaNfse() {
        return ListaNfse;
    }

    public void setListaNfse(ListaNfse value) {
        this.ListaNfse = value;
    }

    public ListaMensagemRetorno getListaMensagemRetorno() {
        return ListaMensagemRetorno;
    }

    public void setListaMensagemRetorno(ListaMensagemRetorno value) {
        this.ListaMensagemRetorno = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaNfse {

        protected List<TcCompNfse> CompNfse;

        public List<TcCompNfse> getCompNfse() {
            if (CompNfse == null) {
                CompNfse = new ArrayList<>();
            }
            return CompNfse;
        }
    }
}
