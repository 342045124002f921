/*
 * Saves and deletes CNAB return records together with their settlement groups. Both save methods
 * walk each payment form of the return's settlement group and attach the chosen cash account. They
 * save unsaved titles, giving them an advance chart account when none is set, update the others
 * and generate bank movements per form. They then save the return and link each newly saved title
 * back to it. The integrated variant also prefixes movement histories with the file name and sends
 * the group through the title-settlement service before saving. Deletion unlinks advance titles,
 * removes the return and then deletes those titles, while the payroll variant detaches its items
 * first.
 */
package mentor.service.impl.cnab;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;
import mentorcore.utilities.impl.financeiro.UtilityRetornoCnab;

public class ServiceRetornoCnab extends Service {

    /**
     * Each constant holds the name of one public method here, the same kind of name this class
     * passes to execute when it calls the title-settlement service.
     */
    public static final String SALVAR_RETORNO_COM_INTEGRACAO = "salvarRetornoComIntegracao";
    public static final String DELETE_TITULOS_ANTECIPADO_VINCULADO_RETORNO = "deletaTituloAntecipadoVinculadoRetorno";
    public static final String DELETE_RETORNO_CNAB_FOLHA = "deleteRetornoCnabFolha";
    public static final String SALVAR_RETORNO_SEM_INTEGRACAO = "salvarRetornoSemIntegracao";

    /**
     * Salva Retorno ComIntegração.
     *
     * @param request
     * @return RetornoCnab Salvo.
     * @throws ExceptionService
     * @throws ExceptionDatabase
     */
    public RetornoCnabCobranca salvarRetornoComIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The return must carry a settlement group, because it is dereferenced with no null check;
        // the accounting options are only read when a new title lacks a chart account.
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) request.getAttribute("opcoesContabeis");
        ContaValores conta = (ContaValores) request.getAttribute("contaValor");

        List<Titulo> titulosAntecipados = new ArrayList<>();
        // The back-link is set before anything is saved, so the group already points at its return
        // when the settlement service and the return save persist it.
        retornoCnabCobranca.getGrupoBaixa().setRetornoCnab(retornoCnabCobranca);
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            gbf.setContaValor(conta);
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                Titulo t = b.getTitulo();
                // A null identifier marks a title that is not yet persisted. Such titles are
                // created here and tracked as advance titles, while every other title is only
                // updated.
                if (t.getIdentificador() == null) {
                    // An existing chart account is kept, and only a missing one is derived from
                    // the accounting options and the title.
                    if (t.getPlanoConta() == null) {
                        PlanoConta planoContaAntecipado = UtilityRetornoCnab.getPlanoContaAntecipacao(opcoesContabeis, t);
                        t.setPlanoConta(planoContaAntecipado);
                    }
                    // The saved instance replaces the original on the settlement, so later steps
                    // and the tracking list refer to the persisted title.
                    b.setTitulo((Titulo) simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
                    titulosAntecipados.add(b.getTitulo());
                } else {
                    CoreDAOFactory.getInstance().getDAOTitulo().update(t);
                }
            }
            // Movements are generated per form only after all of that form's titles are saved, for
            // the logged-in company.
            UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa());
        }

        // This second pass runs once every form has its movements. For example, file name
        // "ret01.txt" and history "Pagamento" become "Retorno CNAB: ret01.txt - Pagamento".
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            for(MovimentoBancario mov : gbf.getMovimentoBancario()){
                mov.setHistorico("Retorno CNAB: " +retornoCnabCobranca.getNomeArquivo() +" - "+ mov.getHistorico());
            }
        }

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoDeBaixa", retornoCnabCobranca.getGrupoBaixa());

        // The group returned by the settlement service replaces the one on the return, so the
        // return is saved with that result.
        GrupoDeBaixa grupo = (GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(r, "salvarBaixaTitulo");
        retornoCnabCobranca.setGrupoBaixa(grupo);

        RetornoCnabCobranca objetoNovo = (RetornoCnabCobranca) simpleSave(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retornoCnabCobranca);

        // New titles were saved before the return existed, so their link to it can only be set
        // now, using the saved return; an empty list means no extra updates.
        for (Titulo t : titulosAntecipados) {
            t.setRetornoCnabCobranca(objetoNovo);
            CoreDAOFactory.getInstance().getDAOTitulo().update(t);
        }

        return objetoNovo;
    }

    /**
     * Deleta o Retorno. Antes de deletar o retorno desfaz a antecipação dos títulos antecipados
     * vinculados a ele.
     *
     * @param request
     * @throws ExceptionService
     * @throws ExceptionDatabase
     */
    public void deletaTituloAntecipadoVinculadoRetorno(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");

        // Gathers the settlements from all payment forms into one list, so each title is checked
        // once per settlement.
        List<BaixaTitulo> baixas = new ArrayList<>();
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            baixas.addAll(gbf.getBaixaTitulo());
        }

        List<Titulo> titulosAntecipados = new ArrayList<>();
        if (!baixas.isEmpty()) {
            for (BaixaTitulo baixa : baixas) {
                Titulo titulo = baixa.getTitulo();
                // Only titles flagged as advance (value 1) that are still linked to a return are
                // undone; all others are left alone.
                if (titulo.getAntecipado().equals((short) 1) && titulo.getRetornoCnabCobranca() != null) {

                    // If any settlement group still references the advance title, the delete is
                    // refused with one message line per group, and the return is not deleted.
                    List<GrupoDeBaixa> baixasAntecipadas = CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().findBaixaTitulosAntecipado(titulo);
                    if (baixasAntecipadas != null && !baixasAntecipadas.isEmpty()) {
                        String msg = "";
                        for (GrupoDeBaixa gb : baixasAntecipadas) {
                            msg += "O Título Antecipado " + titulo.toString() + " Está vinculado na Baixa de Identificador " + gb.getIdentificador().toString() + ". Favor verificar! \n";
                        }
                        throw new ExceptionService(msg);
                    }

                    // The title is unlinked from the return before the return is deleted, and the
                    // flush pushes that update to the database at once.
                    titulo.setRetornoCnabCobranca(null);
                    titulo = (Titulo) DAOFactory.getInstance().getTituloDAO().saveOrUpdate(titulo);
                    titulosAntecipados.add(titulo);
                    CoreBdUtil.getInstance().getSession().flush();
                }
            }
        }

        // The return is reloaded by key, so the delete acts on the persistent instance rather than
        // the copy taken from the request.
        retornoCnabCobranca = (RetornoCnabCobranca) simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retornoCnabCobranca.getIdentificador());
        CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().delete(retornoCnabCobranca);

        // The unlinked advance titles are deleted only after the return is gone.
        if (!titulosAntecipados.isEmpty()) {
            simpleDeleteCollection(CoreDAOFactory.getInstance().getDAOTitulo(), titulosAntecipados);
        }

    }

    /**
     * Clears each item's link to the payroll return and its return occurrences, and saves the item
     * before the return itself is deleted.
     */
    public void deleteRetornoCnabFolha(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RetornoFolhaCnab r = (RetornoFolhaCnab) request.getAttribute("retornoFolha");
        for (ItemRemessaFolhaCnab i : r.getItemRemessaFolhaCnab()) {
            i.setRetornoFolhaCnab(null);
            i.setOcorrRetCnabFolha(new ArrayList<>());
            CoreDAOFactory.getInstance().getDAOItemRemessaFolhaCnab().saveOrUpdate(i);
        }
        // The items stay with their remittance: the return's cascade would delete them with it.
        r.setItemRemessaFolhaCnab(new ArrayList<>());
        CoreDAOFactory.getInstance().getDAORetornoFolhaCnab().delete(r);
    }

    /**
     * Follows the same steps as the integrated save, but leaves movement histories unchanged and
     * does not pass the group through the settlement service.
     */
    public RetornoCnabCobranca salvarRetornoSemIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) request.getAttribute("opcoesContabeis");
        ContaValores conta = (ContaValores) request.getAttribute("contaValor");

        List<Titulo> titulosAntecipados = new ArrayList<>();
        retornoCnabCobranca.getGrupoBaixa().setRetornoCnab(retornoCnabCobranca);
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            gbf.setContaValor(conta);
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                Titulo t = b.getTitulo();
                if (t.getIdentificador() == null) {
                    if (t.getPlanoConta() == null) {
                        PlanoConta planoContaAntecipado = UtilityRetornoCnab.getPlanoContaAntecipacao(opcoesContabeis, t);
                        t.setPlanoConta(planoContaAntecipado);
                    }
                    b.setTitulo((Titulo) simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
                    titulosAntecipados.add(b.getTitulo());
                } else {
                    CoreDAOFactory.getInstance().getDAOTitulo().update(t);
                }
            }
            UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa());
        }


        // The return is saved once, after every payment form has been processed.
        RetornoCnabCobranca objetoNovo = (RetornoCnabCobranca) simpleSave(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retornoCnabCobranca);

        for (Titulo t : titulosAntecipados) {
            t.setRetornoCnabCobranca(objetoNovo);
            CoreDAOFactory.getInstance().getDAOTitulo().update(t);
        }

        return objetoNovo;
    }

}
