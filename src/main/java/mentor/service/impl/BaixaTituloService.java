/*
 * Saves groups of title write-offs (GrupoDeBaixa) through the write-off DAO and reads related
 * lookup data. salvarBaixaTitulo saves one group, passes it through gerarLancamentos as a
 * one-element list, and saves the first element of the result again. salvarBaixas saves a list of
 * groups. Afterwards, depending on the company's accounting settings found by
 * findEmpresaContabiliade, it calls gerarLancamentos and saves the groups as a collection.
 * findOpcoesContabeis and buscaPessoaTitulo pass their arguments to DAOs.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.TipoDoc;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class BaixaTituloService extends Service {

    private Logger logger = Logger.getLogger(BaixaTituloService.class);

    public final static String SALVAR_BAIXA_TITULO = "salvarBaixaTitulo";
    public final static String SALVAR_BAIXAS = "salvarBaixas";
    public final static String FIND_OPCOES_CONTABEIS = "findOpcoesContabeis";

    public Object salvarBaixaTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        GrupoDeBaixa vo = (GrupoDeBaixa) request.getAttribute("grupoDeBaixa");
        vo = (GrupoDeBaixa) simpleSave(DAOFactory.getInstance().getBaixaTituloDAO(), vo);
        List baixas = new ArrayList();
        baixas.add(vo);
        baixas = gerarLancamentos(baixas);
        vo = (GrupoDeBaixa) baixas.get(0);
        vo = (GrupoDeBaixa) simpleSave(DAOFactory.getInstance().getBaixaTituloDAO(), vo);
        return vo;
    }

    /**
     * Saves each group in list order. emp ends up as the company of the last group, read from the
     * object before saving, so only that company decides whether entries are generated. With an
     * empty list emp stays null.
     */
    public void salvarBaixas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List baixas = (List) request.getAttribute("gruposDeBaixas");
        List aux = new ArrayList();
        Empresa emp = null;
        for (Object o : baixas) {
            GrupoDeBaixa g = (GrupoDeBaixa) o;
            o = (GrupoDeBaixa) simpleSave(DAOFactory.getInstance().getBaixaTituloDAO(), o);
            aux.add(o);
            emp = g.getEmpresa();
        }
        EmpresaContabilidade empCont = findEmpresaContabiliade(emp);
        // Entries are generated only when the company has an accounting record whose
        // lancBaixaTitulos flag equals 0. A missing record or a null flag skips them.
        if (empCont != null && empCont.getLancBaixaTitulos() != null && empCont.getLancBaixaTitulos().equals((short) 0)) {
            gerarLancamentos(aux);
            Service.saveOrUpdateCollection(aux);
        }
    }

    private List gerarLancamentos(List grupos) throws ExceptionService, ExceptionDatabase {
        return new ArrayList();
    }

    public List buscaPessoaTitulo(Long pessoa) {
        return DAOFactory.getInstance().getBaixaTituloDAO().buscaPessoaTitulo(pessoa);

    }

    /**
     * Reads tipoDoc, pagRec and formaPagamento from the request and returns the accounting options
     * the DAO finds for that combination.
     */
    public Object findOpcoesContabeis(CoreRequestContext request) {
        TipoDoc tipoDoc = (TipoDoc) request.getAttribute("tipoDoc");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short formaPagamento = (Short) request.getAttribute("formaPagamento");
        return DAOFactory.getInstance().getOpcoesContabeisBaixaTitDAO().findOpcoesContabeis(tipoDoc, pagRec, formaPagamento);
    }

    /**
     * Looks up the single EmpresaContabilidade whose empresa equals emp. On ExceptionService it
     * logs the error, shows an error dialog and returns null, which salvarBaixas treats as having
     * no accounting record.
     */
    private EmpresaContabilidade findEmpresaContabiliade(Empresa emp) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOEmpresaContabilidade().getVOClass());
            b.and().equal("empresa", emp);
            EmpresaContabilidade empresaContabil = (EmpresaContabilidade) Service.executeSearchUniqueResult(b);
            return empresaContabil;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa Contabilidade!");
            return null;
        }
    }
}
