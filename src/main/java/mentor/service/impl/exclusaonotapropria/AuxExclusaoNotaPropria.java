/*
 * Deletes a range of own invoices selected by series, first and last number, fiscal model and
 * company. It validates every note first, so one rejected note stops the batch before anything is
 * changed. For each note it then detaches the billing lot, deletes the reference document group
 * and unlinks commercial orders. It also detaches title logs and boletos, deletes CNAB return
 * records tied to the titles, and clears the payment info. Finally it saves, evicts and deletes
 * the note. Database errors along the way come back as one ExceptionService.
 */
package mentor.service.impl.exclusaonotapropria;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemRetornoCnab;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.notafiscalpropria.ServiceNotaFiscalPropria;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import nfe.exception.NFeException;
import nfe.model.AuxRetornoSefaz;

class AuxExclusaoNotaPropria {

    void processarExclusaoNotaPropria(ExclusaoNotaPropria vo) throws NFeException, ExceptionService {
        try {
            List notas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarNotasProprias(vo.getSerie(), vo.getNumeroInicial(), vo.getNumeroFinal(), vo.getModeloDocFiscal(), vo.getEmpresa());
            // The whole list is validated in a first pass. This keeps a later rejected note from
            // leaving earlier ones half-removed.
            for (Object o : notas) {
                NotaFiscalPropria nf = (NotaFiscalPropria) o;
                validarNF(nf);
            }
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // References to the note are cleared before the note is deleted, so dependent rows
                // don't keep pointing at it.
                n.setLoteFaturamentoNFe(null);
                if (n.getGrupoDocumentosRefPR() != null) {
                    GrupoDocumentosRefPR g = n.getGrupoDocumentosRefPR();
                    DAOFactory.getInstance().getDAOGrupoDocumentosRefPR().delete(g);
                }
                n.setGrupoDocumentosRefPR(null);
                if ((n.getPedidosComercio() != null) && (!n.getPedidosComercio().isEmpty())) {
                    for (PedidoComercio p : n.getPedidosComercio()) {
                        p.setNotaFiscalPropria(null);
                        DAOFactory.getInstance().getDAOPedidoComercio().saveOrUpdate(p);
                    }
                }
                // Each title on each payment entry has its logs and boletos detached, and its CNAB
                // return records removed. This happens before the payment list is cleared.
                for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                    for (Titulo t : i.getTitulos()) {
                        List<LogTitulos> logs = findLogTitulos(t);
                        for (LogTitulos l : logs) {
                            l.setTitulo(null);
                        }
                        CoreDAOFactory.getInstance().getDAOLogTitulos().saveOrUpdateCollection(logs);
                        // The flush writes the cleared log references to the database before the
                        // CNAB and boleto deletions that follow.
                        CoreBdUtil.getInstance().getSession().flush();
                        /* Prendendo a referencia dos dados do RetornoCnabCobrancaTitulosNaoBaixados para poder instanciar 
                         o ItemRetornoCnab relacionado ao título.  */
                        List<RetornoCnabCobrancaTitulosNaoBaixados> titNaoBaixadosCnab = findRetornoCnabCobrancaTitulosNaoBaixados(t);
                        // CNAB return items are deleted only when the title also has records of
                        // titles not written off. A title with none keeps its return items
                        // untouched.
                        if (titNaoBaixadosCnab != null && !titNaoBaixadosCnab.isEmpty()) {
                            for (RetornoCnabCobrancaTitulosNaoBaixados retornoCnab : titNaoBaixadosCnab) {
                                CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados().delete(retornoCnab);
                            }
                            List<ItemRetornoCnab> itemRetornoCnab = findItemRetornoCnab(t);
                            for (ItemRetornoCnab irc : itemRetornoCnab) {
                                CoreDAOFactory.getInstance().getDAOItemRetornoCnab().delete(irc);
                            }
                        }
                        List<BoletoTitulo> boletos = findBoletoTitulo(t);
                        for (BoletoTitulo l : boletos) {
                            l.setTitulo(null);
                        }
                        CoreDAOFactory.getInstance().getDAOBoletoTitulo().saveOrUpdateCollection(boletos);
                        CoreBdUtil.getInstance().getSession().flush();
                    }
                }
                // Clearing the payment info and saving the note stores the detached state. The
                // saved instance is then evicted from the session and deleted.
                n.getInfPagamentoNfPropria().clear();
                n = (NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().saveOrUpdate(n);

                CoreBdUtil.getInstance().getSession().evict(n);
                DAOFactory.getInstance().getNotaFiscalPropriaDAO().delete(n);

            }
        } catch (ExceptionDatabase ex) {
            // Any ExceptionDatabase raised during the search or the deletions is wrapped with a
            // single message for all the NFe.
            throw new ExceptionService("Erro ao excluir as NFe's.", ex);
        }
    }

    /**
     * The status checks always run, because existeDependenciasTitulos either throws or returns
     * false. The same request carries the logged company, the user and the NFe version to the
     * SEFAZ service.
     */
    private void validarNF(NotaFiscalPropria nf) throws NFeException, ExceptionService {
        if (!existeDependenciasTitulos(nf)) {
            CoreRequestContext core = CoreRequestContext.newInstance().setAttribute("notaFiscal", nf);
            core.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            core.setAttribute("usuario", StaticObjects.getUsuario());
            core.setAttribute("versaoNFe", nf.getVersaoNfe());
            // The SEFAZ checks run only when the certificate type isn't 5 and the fiscal model
            // code is "55". Otherwise the method goes straight to the date-block check.
            if ((StaticObjects.getOpcoesFaturamento().getConfiguracaoCertificado().getTipoCertificado() != (short) 5) && (nf.getModeloDocFiscal().getCodigo().equals("55"))) {
                // For model "55" notes, emission types 2 and 5 are rejected without a query. Type
                // 4 queries DPEC status and is rejected on 125. Any other type queries the normal
                // status and is rejected unless it is 217.
                if ((nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 2 || (nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 5))) {
                    throw new ExceptionService("A nota fiscal nr: " + nf.getNumeroNota() + " não pode ser excluida pois foi emitida em formulário de segurança.");
                } else if (nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 4) {
                    AuxRetornoSefaz retornoDepec = CoreServiceFactory.getServiceSefazNFe().consultarStatusNFeDepec(core);
                    if (retornoDepec.getStatus() == 125) {
                        throw new ExceptionService("A nota fiscal nr: " + nf.getNumeroNota() + " não pode ser excluida pois já está autorizada como DPEC.");
                    }
                } else {
                    AuxRetornoSefaz retorno = CoreServiceFactory.getServiceSefazNFe().consultarStatusNFe(core);
                    Short status = retorno.getStatus();
                    if (status != 217) {
                        throw new ExceptionService("A nota fiscal nr: " + nf.getNumeroNota() + " não pode ser excluida pois já foi processada na Sefaz.");
                    }
                }
            }
            core.setAttribute("dataEmissao", nf.getDataEmissaoNota());
            // The company in the request is overwritten here with the note's own company. This way
            // the block check looks at the note's company and its emission date.
            core.setAttribute("empresa", nf.getEmpresa());
            Boolean existeBloqueio = ((ServiceNotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria()).findbloqueioNotas(core);
            if (existeBloqueio) {
                throw new ExceptionService("A nota fiscal nr: " + nf.getNumeroNota() + " não pode ser excluida pois a data já foi bloqueada.");
            }
        }
    }

    /**
     * Throws on the first title that has dependencies, naming its identifier. It returns false
     * only after every title on every payment entry has passed.
     */
    private boolean existeDependenciasTitulos(NotaFiscalPropria vo) throws ExceptionService {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                if (existeDependenciasTitulos(t)) {
                    throw new ExceptionService("Não é possível gerar o Cancelamento para esta Nota Fiscal. O título " + t.getIdentificador() + " já foi movimentado. Desfaça o movimento antes de cancelar!");
                }
            }
        }
        return false;
    }

    /**
     * Asks the title service, through its "verificaDependenciasTitulo" operation, whether the
     * title has dependencies. The result is unboxed straight to boolean.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("titulo", titulo);
        boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(request, "verificaDependenciasTitulo");
        return b;
    }

    /**
     * Each finder builds a criteria on the DAO's entity class, filtered by an equal match on the
     * "titulo" property.
     */
    private List<LogTitulos> findLogTitulos(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLogTitulos().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }

    /* Metodo que realiza a busca */
    private List<RetornoCnabCobrancaTitulosNaoBaixados> findRetornoCnabCobrancaTitulosNaoBaixados(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }

    /* Metodo que busca o  ItemRetornoCnab */
    private List<ItemRetornoCnab> findItemRetornoCnab(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemRetornoCnab().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }

    private List<BoletoTitulo> findBoletoTitulo(Titulo t) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBoletoTitulo().getVOClass());
        bc.and().equal("titulo", t);
        return CoreService.executeSearch(bc);
    }

}
