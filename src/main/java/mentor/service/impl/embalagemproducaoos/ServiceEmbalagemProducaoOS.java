/*
 * Handles save, search and delete requests for production-order packaging, reading each input as a
 * named attribute of a CoreRequestContext and passing it to a DAO. Saving a packaging first saves
 * the production-line event attached to each item through the event service. It then links each
 * item and its saved event to each other before the packaging itself is persisted. The other
 * methods are single DAO calls that share no state.
 */
package mentor.service.impl.embalagemproducaoos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceEmbalagemProducaoOS extends Service {

    /**
     * Each string value equals the name of the method it refers to in this class.
     */
    public static final String SALVAR_EMBALAGEM_OS_PRODUCAO = "salvarEmbalagemOSProducao";
    public static final String PESQUISA_EMBALAGEM_OS_PRODUCAO_GR_COR = "pesquisaEmbalagemOSProducaoGrCor";
    public static final String EXCLUIR_COMUNICADO_REQUISICAO = "excluirComunicadoRequisicao";
    public static final String FIND_EMB_PRODUCAO_POR_CODIGO_BARRAS = "findEmbalagemProducaoPorCodigo";
    public static final String FIND_EMB_PRODUCAO_OS_ATIVAS_E_SEM_EMB_EXPEDICAO = "findEmbalagemProducaoOSAtivasAndSemEmbExpedicao";
    public static final String SALVAR_EMBALAGEM_AND_TRANSFERENCIA_CENTRO_ESTOQUE = "salvarEmbalagemAndTransferenciaCentroEstoque";
    public static final String FIND_ULTIMA_TRANSFERENCIA_CENTRO_ESTOQUE_BY_EMBALAGEM = "findUltimaTransferenciaCentroEstoqueByEmbalagem";

    /**
     * Expects the packaging under "embalagem"; the order-situation values "sitPedidosNew" and
     * "sitPedidosOld" are only passed through to the event save, together with the cost type from
     * the PCP options.
     */
    public Object salvarEmbalagemOSProducao(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) r.getAttribute("embalagem");
        // The items are copied into a list so both loops walk them in the same order, and tempIt
        // gets exactly one entry per item, so index i in both lists refers to the same item.
        List<ItemEmbalagemProducaoOS> temp = new LinkedList<ItemEmbalagemProducaoOS>(emb.getItemEmbalagemProducaoOS());
        List<EventoOsProducaoLinhaProd> tempIt = new LinkedList<EventoOsProducaoLinhaProd>();

        for (ItemEmbalagemProducaoOS it : temp) {
            EventoOsProducaoLinhaProd evt = it.getEventoOSProducaoLinhaProd();
            if (evt != null) {
                // The event is saved with its item link cleared; the pairing loop below restores
                // the link, pointing it at the event instance the save returns.
                evt.setItemEmbalagemProdOS(null);
                evt = (EventoOsProducaoLinhaProd) ServiceFactory.getEventoOSProdLinhaProdService().salvarEventoOSProducao(
                        CoreRequestContext.newInstance().setAttribute("eventoOsProd", evt)
                        .setAttribute("sitPedidosNew", r.getAttribute("sitPedidosNew"))
                        .setAttribute("sitPedidosOld", r.getAttribute("sitPedidosOld"))
                        .setAttribute("tipoCusto", StaticObjects.getOpcoesPCP().getTipoPesqCustoHoraCel()));
            }
            // Null is added for items without an event so the indices stay aligned, e.g. items [A
            // without event, B with event e] give tempIt [null, saved e].
            tempIt.add(evt);
        }

        // Sets both sides of each item-event link, so each item and its saved event point at each
        // other when the packaging is persisted.
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i) != null) {
                temp.get(i).setEventoOSProducaoLinhaProd(tempIt.get(i));
            }
            if (tempIt.get(i) != null) {
                tempIt.get(i).setItemEmbalagemProdOS(temp.get(i));
            }
        }

        // Returns the instance given back by saveOrUpdate, not the one read from the request.
        emb = (EmbalagemProducaoOS) DAOFactory.getInstance().getEmbalagemProducaoDAO().saveOrUpdate(emb);
        return emb;
    }

    public List pesquisaEmbalagemOSProducaoGrCor(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        GradeCor grCor = (GradeCor) r.getAttribute("grade");
        return DAOFactory.getInstance().getEmbalagemProducaoDAO().pesquisaEmbalagemOSProducaoGrCor(grCor);
    }

    /**
     * Each object is deleted only when it was passed and already has an identifier, so a missing
     * or unsaved one is skipped; the communication goes before the requisition, and true is
     * returned whenever no delete throws.
     */
    public Boolean excluirComunicadoRequisicao(final CoreRequestContext r) throws ExceptionDatabase {
        Requisicao req = (Requisicao) r.getAttribute("requisicao");
        ComunicadoProducao com = (ComunicadoProducao) r.getAttribute("comunicado");
        if ((com != null) && (com.getIdentificador() != null)) {
            DAOFactory.getInstance().getDAOEmbalagemProducaoOS().delete(com);
        }
        if ((req != null) && (req.getIdentificador() != null)) {
            DAOFactory.getInstance().getRequisicoesDAO().delete(req);
        }
        return true;
    }

    /**
     * Expects a list of barcodes under "codigosBarras" and returns the DAO result unchanged.
     */
    public Object findEmbalagemProducaoPorCodigo(CoreRequestContext r) {
        List codigosBarras = (List) r.getAttribute("codigosBarras");
        return DAOFactory.getInstance().getDAOEmbalagemProducaoOS().findEmbalagemProducaoPorCodigo(codigosBarras);
    }

    public Object findEmbalagemProducaoOSAtivasAndSemEmbExpedicao(CoreRequestContext r) {
        CentroEstoque centroEstoque = (CentroEstoque) r.getAttribute("centroEstoque");
        return DAOFactory.getInstance().getDAOEmbalagemProducaoOS().findEmbalagemProducaoOSAtivasAndSemEmbExpedicao(centroEstoque);
    }

    /**
     * Saves the packaging as given, without the event saving and linking done by
     * salvarEmbalagemOSProducao.
     */
    public Object salvarEmbalagemAndTransferenciaCentroEstoque(CoreRequestContext r) throws ExceptionDatabase {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) r.getAttribute("embalagem");
        return DAOFactory.getInstance().getEmbalagemProducaoDAO().saveOrUpdate(emb);
    }

    public Object findUltimaTransferenciaCentroEstoqueByEmbalagem(CoreRequestContext r) throws ExceptionDatabase {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) r.getAttribute("embalagem");
        return DAOFactory.getInstance().getEmbalagemProducaoDAO().findUltimaTransferenciaCentroEstoqueByEmbalagem(emb);
    }

}
