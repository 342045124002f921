/*
 * Rebuilds the EventoOsProducaoLinhaProd, ComunicadoProducao and Requisicao data tied to
 * EmbalagemProducaoOS records closed within a date range. reprocessarEmbProduzidas loads the
 * accounting parametrizations and LoteFabricacao records once. It then pages through the matching
 * EmbalagemProducaoOS records and hands each one to reprocessarEmbalagem, which walks the record's
 * items. For each item, the event is filled from the header and gerarComunicadoProducao builds a
 * ComunicadoProducao. gerarRequisicao may then be called, before the notice and the requisition
 * are linked back to the event.
 */
package mentor.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaProducao;
import mentor.utilities.ordemservproducaolinhaprod.model.TempOSLinhaResultado;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Package-private, so only code in this package can start the reprocessing.
 */
class UtilReprocessaEmbProdOS {

    /**
     * The three lookup lists are loaded once and reused for every record, not queried per item.
     * Pages of 100 are fetched until one comes back empty. With 230 matching rows, offsets 0, 100
     * and 200 return 100, 100 and 30 rows, and offset 300 returns none, which ends the loop.
     */
    void reprocessarEmbProduzidas(Date dataIn, Date dataFim) throws ExceptionService, ExceptionDatabase {

        int currentIndex = 0;
        int maxRegisters = 100;

        List<ParametrizacaoCtbRequisicao> parametrizacoes = getTodasParametrizacoes();
        List<ParametrizacaoCtbComProd> param = getTodasParamComProd();
        List<LoteFabricacao> lotes = getTodosLotes();
        List<EmbalagemProducaoOS> list = null;

        do {
            list = getEmbalagens(dataIn, dataFim, currentIndex, maxRegisters);
            System.out.println("Emb: " + list.size());
            for (EmbalagemProducaoOS emb : list) {
                reprocessarEmbalagem(emb, parametrizacoes, lotes, param);
            }
            // The offset moves by the page size, not by the rows read, so the final empty query is
            // what stops the do-while.
            currentIndex += maxRegisters;
        } while (list.size() > 0);

    }

    /**
     * Returns one page of records whose dataFechamento lies between dataIn and dataFim, inclusive
     * under Hibernate's between. Ordering by closing date lets successive offsets step through the
     * range in order.
     */
    private List<EmbalagemProducaoOS> getEmbalagens(Date dataIn, Date dataFim, int currentIndex, int maxRegisters) {

        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(EmbalagemProducaoOS.class);
        c.add(Restrictions.between("dataFechamento", dataIn, dataFim));
        c.setFirstResult(currentIndex);
        c.setMaxResults(maxRegisters);
        c.addOrder(Order.asc("dataFechamento"));
        return c.list();
    }

    /**
     * An item with no event gets a new one. Every event is then overwritten with the header's
     * dates, company and event type, plus the item's shift, phase and subdivision.
     */
    private void reprocessarEmbalagem(EmbalagemProducaoOS vo, List<ParametrizacaoCtbRequisicao> parametrizacoes, List<LoteFabricacao> lotes, List<ParametrizacaoCtbComProd> param) throws ExceptionService, ExceptionDatabase {

        for (ItemEmbalagemProducaoOS it : vo.getItemEmbalagemProducaoOS()) {
            EventoOsProducaoLinhaProd evt = it.getEventoOSProducaoLinhaProd();
            if (evt == null) {
                evt = new EventoOsProducaoLinhaProd();
            }
            evt.setDataAbertura(vo.getDataAbertura());
            evt.setDataCadastro(vo.getDataCadastro());
            evt.setDataFechamento(vo.getDataFechamento());
            evt.setEmpresa(vo.getEmpresa());
            evt.setTurnoDeTrabalho(it.getTurnoDeTrabalho());
            // The event hours are the difference DateUtil.calcularDifHoras computes between the
            // header's opening and closing dates.
            evt.setHoraEvento(DateUtil.calcularDifHoras(vo.getDataAbertura(), vo.getDataFechamento()));
            evt.setTipoEvento(vo.getTipoEvento());
            evt.setFaseProdutiva(it.getFaseProdutiva());
            evt.setSubdivisaoOSProd(it.getSubOS());
            it.setEventoOSProducaoLinhaProd(evt);

            // The event's current ComunicadoProducao is passed in along with the item's quantity,
            // stock centre and lot. The notice date given here is the current time, not a packing
            // date.
            TempOSLinhaResultado temp = gerarComunicadoProducao(it.getQuantidade(), evt.getComunicadoProducao(), it.getFaseProdutiva(), vo.getEmpresa(), it.getGradeCor(), new Date(), it.getCentroEstoque(), param, it.getLoteFabricacao(), it.getSubOS());
            evt.setComunicadoProducao(temp.getComProducaoGerado());
            // A requisition is requested only when naoGerarReqAutEvt is set and differs from 1. A
            // null option skips it just as 1 does.
            if (StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() != null && StaticObjects.getOpcoesPCP().getNaoGerarReqAutEvt() != 1) {
                gerarRequisicao(vo.getDataAbertura(), it.getFaseProdutiva(), it.getSubOS(), evt.getRequisicao(), temp, parametrizacoes, lotes);
            }
            // Links the notice back to its event and sets its dataEntradaSaida to the packing
            // closing date.
            if (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null) {
                it.getEventoOSProducaoLinhaProd().getComunicadoProducao().setEventoOsProducao(it.getEventoOSProducaoLinhaProd());
                it.getEventoOSProducaoLinhaProd().getComunicadoProducao().setDataEntradaSaida(vo.getDataFechamento());
            }
            // The requisition is linked and dated only when the event also has a notice.
            if (it.getEventoOSProducaoLinhaProd().getComunicadoProducao() != null && it.getEventoOSProducaoLinhaProd().getRequisicao() != null) {
                it.getEventoOSProducaoLinhaProd().getRequisicao().setEventoOsProducaoLinhaProd(it.getEventoOSProducaoLinhaProd());
                it.getEventoOSProducaoLinhaProd().getRequisicao().setDataRequisicao(vo.getDataFechamento());
            }
        }

    }

    /**
     * Wraps the quantity in one TempOSLinhaProducao: qtReal for both quantity arguments,
     * production type 3, grade formula and colour taken from sub, an empty list and 0.0. That item
     * goes inside a TempOSLinhaResultado for sub, which is passed with the existing notice c to
     * the line-production utility. sub must be non-null because its grades are read first. The
     * returned notice is stored on the result so the caller and gerarRequisicao can use it.
     */
    private TempOSLinhaResultado gerarComunicadoProducao(Double qtReal, ComunicadoProducao c, FaseProdutiva fase, Empresa emp, GradeCor gc, Date data, CentroEstoque cen, List<ParametrizacaoCtbComProd> param, LoteFabricacao lote, SubdivisaoOSProdLinhaProd sub) throws ExceptionService {
        TempOSLinhaProducao item = new TempOSLinhaProducao(qtReal, qtReal, cen, lote, TipoProducaoUtilities.getTipoProducao(3), sub.getGradeFormulaProduto(), sub.getGradeCor(), new ArrayList(), 0.0);
        List l = new LinkedList<>();
        l.add(item);
        TempOSLinhaResultado temp = new TempOSLinhaResultado(sub, l);
        c = OrdemServicoProdLinhaProdUtilities.getComunicadoProducaoLinhaProducao(c, temp, fase, data, null, false);
        temp.setComProducaoGerado(c);
        return temp;
    }

    /**
     * Builds the requisition from the notice result, using the order that owns temp's subdivision,
     * the preloaded parametrizations and lots, null and a fresh empty map.
     */
    private void gerarRequisicao(Date data, FaseProdutiva fase, SubdivisaoOSProdLinhaProd s, Requisicao r, TempOSLinhaResultado temp, List<ParametrizacaoCtbRequisicao> parametrizacoes, List<LoteFabricacao> lotes) throws ExceptionService {
        OrdemServicoProdLinhaProdUtilities.getRequisicaoEstProprio(temp, data, temp.getSubOS().getOrdemServicoProdLinhaProd(), fase, parametrizacoes, lotes, null, new HashMap<>());

    }

    /**
     * Loads every ParametrizacaoCtbRequisicao through Service.simpleFindAll; the raw List cast
     * lets it return as a typed list.
     */
    private List<ParametrizacaoCtbRequisicao> getTodasParametrizacoes() throws ExceptionService {
        return (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOParametrizacaoCtbRequisicao());
    }

    /**
     * Loads every LoteFabricacao the same way.
     */
    private List<LoteFabricacao> getTodosLotes() throws ExceptionService {
        return (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOLoteFabricacao());
    }

    /**
     * Loads every ParametrizacaoCtbComProd through the mentor DAOFactory rather than
     * CoreDAOFactory.
     */
    private List<ParametrizacaoCtbComProd> getTodasParamComProd() throws ExceptionService {
        return (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOParametrizacaoCtbComProd());
    }
}
