/*
 * Exposes bordero operations to request-driven callers. Each public method reads its inputs from a
 * CoreRequestContext by attribute key, casts them to the expected type, hands them to a DAO from
 * DAOFactory or CoreDAOFactory, and returns what the DAO gives back. The two delete methods first
 * move the bordero's titles to the carteira given in the request and save them, and only then
 * delete the bordero. The sum methods turn a missing or non-positive total into 0.0. The save
 * methods pass the bordero, together with a list of removed titles, to a core DAO. No state is
 * kept between calls.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class BorderoTitulosService extends Service {

    /**
     * Each of these constants spells the name of one public method of this class, with the same
     * spelling as the method; for example, ATUALIZAR_BOLETOS_BORDERO is
     * "atualializarBoletosBordero". Renaming a method therefore means changing its constant to
     * match.
     */
    public final static String APAGAR_BORDERO = "apagarBordero";
    public final static String APAGAR_BORDERO_PAGAMENTO = "apagarBorderoPagamento";
    public final static String ULTIMO_BORDERO_CARTEIRA_COBRANCA = "ultimoBorderoCarteiraCobranca";
    public final static String BORDERO_CONTRA_PARTIDA = "borderoContraPartida";
    public final static String VERIFICAR_BORDERO_NO_TITULO = "verificarBorderoNoTitulo";
    public final static String VERIFICAR_BORDERO_NO_TITULO1 = "verificarBorderoNoTitulo1";
    public final static String VERIFICAR_BORDERO_PAGAMENTO_NO_TITULO = "verificarBorderoPagamentoNoTitulo";
    public final static String ATUALIZAR_BOLETOS_BORDERO = "atualializarBoletosBordero";
    public final static String FIND_TITULOS_TO_BORDERO = "findTitulosToBordero";
    public final static String FIND_TITULOS_TO_BORDERO_PAGAMENTO_BY_LIBERACAO = "findTitulosToBorderoPagamentoByLiberacao";
    public final static String FIND_TITULOS_TO_BORDERO_PAGAMENTO = "findTitulosToBorderoPagamento";
    public final static String VERIFICA_BORDERO_PAGAMENTO_BY_TITULO = "verificaBorderoPagamentoByTitulo";
    public final static String SUM_VR_BAIXA_BY_TITULO = "sumVrBaixaByTitulo";
    public final static String SUM_VALOR_PAGO_BORDERO_PAGAMENTO = "sumValorPagoBorderoPagamento";
    public final static String SALVAR_BORDERO_PAGAMENTO = "salvarBorderoPagamento";
    public final static String SALVAR_BORDERO_RECEBIMENTO = "salvarBorderoRecebimento";

    /**
     * Expects attribute "vo" to be a BorderoTitulos and "carteira" to be a CarteiraCobranca. Each
     * item's title is given that carteira and saved before the bordero itself is deleted. An empty
     * item list just deletes the bordero, and true is returned whenever no exception is thrown.
     */
    public Object apagarBordero(CoreRequestContext req) throws ExceptionDatabase {
        BorderoTitulos t = (BorderoTitulos) req.getAttribute("vo");
        CarteiraCobranca cart = (CarteiraCobranca) req.getAttribute("carteira");
        for (ItemBorderoCobranca item : t.getItemBorderoCobranca()) {
            item.getTitulo().setCarteiraCobranca(cart);
            DAOFactory.getInstance().getTituloDAO().saveOrUpdate(item.getTitulo());
        }
        DAOFactory.getInstance().getBorderoTitulosDAO().delete(t);
        return true;
    }

    /**
     * An item of a payment bordero reaches its title either through an ItemLiberacao or directly.
     * The liberacao's title wins when both exist, and an item with neither is skipped. Each chosen
     * title gets the request's carteira and is saved before the BorderoPagamento is deleted
     * through its own DAO.
     */
    public Object apagarBorderoPagamento(CoreRequestContext req) throws ExceptionDatabase {
        BorderoPagamento t = (BorderoPagamento) req.getAttribute("vo");
        CarteiraCobranca cart = (CarteiraCobranca) req.getAttribute("carteira");

        for (ItemBorderoPagamento it : t.getItemBordero()) {
            if (it.getItemLiberacao() != null) {
                it.getItemLiberacao().getTitulo().setCarteiraCobranca(cart);
                DAOFactory.getInstance().getTituloDAO().saveOrUpdate(it.getItemLiberacao().getTitulo());
            } else if (it.getTitulo() != null) {
                it.getTitulo().setCarteiraCobranca(cart);
                DAOFactory.getInstance().getTituloDAO().saveOrUpdate(it.getTitulo());
            }
        }
        DAOFactory.getInstance().getDAOBorderoPagamento().delete(t);
        return true;
    }

    /**
     * The carteira id must be stored as a Long, because another numeric type fails this cast with
     * ClassCastException. The Long from the DAO is returned as is.
     */
    public Long ultimoBorderoCarteiraCobranca(CoreRequestContext request) {
        Long id_carteira = (Long) request.getAttribute("id_carteira");
        Long l = DAOFactory.getInstance().getBorderoTitulosDAO().ultimoBorderoCarteiraCobranca(id_carteira);
        return l;
    }

    public Long borderoContraPartida(CoreRequestContext request) {
        Long id_bordero = (Long) request.getAttribute("id_bordero");
        Long l = DAOFactory.getInstance().getBorderoTitulosDAO().borderoContraPartida(id_bordero);
        return l;
    }

    public List verificarBorderoNoTitulo(CoreRequestContext request) {
        Long id_bordero = (Long) request.getAttribute("id_bordero");
        List l = DAOFactory.getInstance().getBorderoTitulosDAO().verificarBorderoNoTitulo(id_bordero);
        return l;
    }

    /**
     * Unlike verificarBorderoNoTitulo, which keys on a Long bordero id, this variant and
     * verificarBorderoPagamentoNoTitulo read "id_titulo" as an Integer, so the caller must store
     * that attribute as an Integer.
     */
    public List verificarBorderoNoTitulo1(CoreRequestContext request) {
        Integer id_titulo = (Integer) request.getAttribute("id_titulo");
        List l = DAOFactory.getInstance().getBorderoTitulosDAO().verificarBorderoNoTitulo1(id_titulo);
        return l;
    }

    public List verificarBorderoPagamentoNoTitulo(CoreRequestContext request) {
        Integer id_titulo = (Integer) request.getAttribute("id_titulo");
        List l = DAOFactory.getInstance().getBorderoTitulosDAO().verificarBorderoPagamentoNoTitulo(id_titulo);
        return l;
    }

    /**
     * Only titles whose getBoletoTitulo is non-null are touched. Each such boleto is saved through
     * the inherited simpleSave with the core boleto DAO, while the titles themselves are not
     * saved. The "titulos" list must be present and hold Titulo objects, since it is iterated and
     * cast directly.
     */
    public void atualializarBoletosBordero(CoreRequestContext request) throws ExceptionService {
        List titulos = (List) request.getAttribute("titulos");
        for (Object obj : titulos) {
            Titulo titulo = (Titulo) obj;
            if (titulo.getBoletoTitulo() != null) {
                simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), titulo.getBoletoTitulo());
            }
        }
    }

    /**
     * Collects seven filters from the request. The DAO takes the carteira before tipoPesquisa, the
     * reverse of the order in which they are read here, and titulosSemBordero is passed as a
     * Boolean object.
     */
    public List findTitulosToBordero(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short provisao = (Short) request.getAttribute("provisao");
        Short tipoPesquisa = (Short) request.getAttribute("tipoPesquisa");
        CarteiraCobranca cart = (CarteiraCobranca) request.getAttribute("cart");
        Boolean titulosSemBordero = (Boolean) request.getAttribute("titulosSemBordero");
        List titulos = DAOFactory.getInstance().getBorderoTitulosDAO().findTitulosToBordero(
                dataInicial, dataFinal, pagRec, provisao, cart, tipoPesquisa, titulosSemBordero);
        return titulos;
    }

    /**
     * The group filter comes from attribute "grupoEmpresaLog". The DAO receives the origin
     * carteira and the group before tipoPesquisa, with the destination carteira last.
     * findTitulosToBorderoPagamento below reads the same keys and passes them in the same order to
     * a different DAO query.
     */
    public List findTitulosToBorderoPagamentoByLiberacao(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short provisao = (Short) request.getAttribute("provisao");
        CarteiraCobranca carteiraOrigem = (CarteiraCobranca) request.getAttribute("carteiraOrigem");
        CarteiraCobranca carteiraDestino = (CarteiraCobranca) request.getAttribute("carteiraDestino");
        Short tipoPesquisa = (Short) request.getAttribute("tipoPesquisa");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresaLog");

        List itensLiberacao = DAOFactory.getInstance().getBorderoTitulosDAO().findTitulosToBorderoPagamentoByLiberacao(dataInicial, dataFinal, pagRec, provisao,
                carteiraOrigem, grupoEmpresa, tipoPesquisa, carteiraDestino);
        return itensLiberacao;
    }

    public List findTitulosToBorderoPagamento(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short provisao = (Short) request.getAttribute("provisao");
        CarteiraCobranca carteiraOrigem = (CarteiraCobranca) request.getAttribute("carteiraOrigem");
        CarteiraCobranca carteiraDestino = (CarteiraCobranca) request.getAttribute("carteiraDestino");
        Short tipoPesquisa = (Short) request.getAttribute("tipoPesquisa");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresaLog");

        List titulos = DAOFactory.getInstance().getBorderoTitulosDAO().findTitulosToBorderoPagamento(dataInicial, dataFinal, pagRec, provisao, carteiraOrigem,
                grupoEmpresa, tipoPesquisa, carteiraDestino);
        return titulos;
    }

    /**
     * Passes the DAO's Boolean answer through unchanged.
     */
    public Boolean verificaBorderoPagamentoByTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return DAOFactory.getInstance().getBorderoTitulosDAO().findAllBorderoPagamentoByTitulo(titulo);
    }

    /**
     * A null total, or one of zero or less, is reported as 0.0, so callers never get null. A DAO
     * sum of 120.5 is returned as 120.5, while null or -3.0 both become 0.0.
     */
    public Double sumVrBaixaByTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        Double sumVrBaixas = DAOFactory.getInstance().getBorderoTitulosDAO().sumVrBaixaByTitulo(titulo);

        return sumVrBaixas != null && sumVrBaixas > 0 ? sumVrBaixas : 0.0;
    }

    /**
     * Applies the same normalisation as sumVrBaixaByTitulo to the DAO's paid-value sum for the
     * title.
     */
    public Double sumValorPagoBorderoPagamento(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        Double sumVrPagoBordero = DAOFactory.getInstance().getBorderoTitulosDAO().sumValorPagoBorderoPagamento(titulo);

        return sumVrPagoBordero != null  && sumVrPagoBordero > 0 ? sumVrPagoBordero : 0.0;
    }

    /**
     * Passes the titles from "titulosRemovidos" and the bordero to the core DAO, which returns the
     * BorderoPagamento. The unchecked cast to List<Titulo> does not check the elements here.
     */
    public BorderoPagamento salvarBorderoPagamento(CoreRequestContext request) throws ExceptionService {
        List<Titulo> titulo = (List<Titulo>) request.getAttribute("titulosRemovidos");
        BorderoPagamento bordero = (BorderoPagamento) request.getAttribute("borderoPagamento");

        return CoreDAOFactory.getInstance().getDAOBorderoPagamento().salvarBorderoPagamento(titulo, bordero);
    }

    /**
     * Mirrors salvarBorderoPagamento for BorderoTitulos, reading the bordero from "borderoTitulos"
     * and using the core BorderoTitulos DAO.
     */
    public BorderoTitulos salvarBorderoRecebimento(CoreRequestContext request) throws ExceptionService {
        List<Titulo> titulo = (List<Titulo>) request.getAttribute("titulosRemovidos");
        BorderoTitulos bordero = (BorderoTitulos) request.getAttribute("borderoTitulos");

        return CoreDAOFactory.getInstance().getDAOBorderoTitulos().salvarBorderoRecebimento(titulo, bordero);
    }
}
