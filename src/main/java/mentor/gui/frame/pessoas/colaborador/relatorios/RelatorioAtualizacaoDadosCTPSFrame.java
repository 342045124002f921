/*
 * Builds and exports a report on an employee's work record from several service queries, for
 * whichever record the main window's body panel currently shows. print puts that record into one
 * request context under "colaborador" and passes the same context to every service call. Union
 * contribution updates are turned into payroll items and appended to the event list. Earlier
 * vacation records are turned into vacation objects and appended to the vacation list. Each merged
 * list is then sorted by start date, and all results go into the report's parameter map.
 * isValidBeforePrint gates printing, and the static isSupported checks whether the selected menu
 * node offers a report at all.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AtualizacaoContribuicaoSindical;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class RelatorioAtualizacaoDadosCTPSFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(RelatorioAtualizacaoDadosCTPSFrame.class);
    /**
     * Captured once in the constructor; isValidBeforePrint refuses to print while it is null, even
     * if the menu selection changes later.
     */
    private Nodo nodo;
    Long id = null;
    /**
     * Its selected flag is passed to the report as the "imprimirQuadroHorario" parameter.
     */
    private ContatoCheckBox chkImprimirQuadroHorario;
    private PrintReportPanel printReportPanel1;

    public RelatorioAtualizacaoDadosCTPSFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel as the print panel's listener, so that panel's callbacks reach
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkImprimirQuadroHorario = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chkImprimirQuadroHorario.setText("Imprimir Quadro de Horário");
        // Default constraints use relative placement, so the checkbox goes into the next free cell
        // rather than a fixed row.
        add(chkImprimirQuadroHorario, new GridBagConstraints());
    }

    public String getReport() {
        // The path is relative and built with File.separator, so it resolves the same way on any
        // platform's file system.
        return "reports" + File.separator + "rh" + File.separator + "colaborador" + File.separator + "atualizacaoctps"
                + File.separator + "OUTROS_ATUALIZACAO_CTPS.jasper";
    }

    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            HashMap m = new HashMap();
            // The current object must be a Colaborador, or the cast throws ClassCastException,
            // which the catch below does not handle.
            r.setAttribute("colaborador", (Colaborador) ((BasePanel) (MainFrame.getInstance()).getBodyPanel().getContent()).getCurrentObject());

            List colaboradorSalario = (List) ServiceFactory.getColaboradorService().execute(r, "getColaboradorSalario");
            List lancamentoSindical = (List) ServiceFactory.getColaboradorService().execute(r, "getEventosContSind");
            List feriasMentor = (List) ServiceFactory.getColaboradorService().execute(r, "getFeriasColaborador");
            List atualizacaoSindical = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "atualizacaoContribuicaoSindical");
            List atualizacaoFeriasAnteriores = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "buscarAtualizacaoFeriasAnteriores");
            List afastamentoColaborador = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "findAfastamentoColaborador");

            List transferencias = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "buscarTransferenciaEntreEmpresas");

            // The service's returned list must accept add, because each update's payroll item is
            // appended to it in place.
            for (Object obj : atualizacaoSindical) {
                AtualizacaoContribuicaoSindical vo = (AtualizacaoContribuicaoSindical) obj;

                ItemMovimentoFolha item = createItemMovimentoFolhaSindical(vo);
                lancamentoSindical.add(item);
            }
            // The sort compares the start date of each item's period, so real and synthetic items
            // interleave by date; a null date anywhere throws a NullPointerException.
            lancamentoSindical = ordenarListaLancamentoSindical(lancamentoSindical);

            // Same merge pattern as above: older vacation records are appended to the vacation
            // list and then sorted by start date.
            for (Object obj : atualizacaoFeriasAnteriores) {
                ColaboradorDadosFerias vo = (ColaboradorDadosFerias) obj;

                FeriasColaborador ferias = createFeriasColaborador(vo);
                feriasMentor.add(ferias);
            }
            feriasMentor = ordenarFerias(feriasMentor);

            // The nominal salary is computed for today's date, not for any date stored on the
            // record.
            Double vlrSalarioAtual = new Double(CalculoEventoUtilities.getSalarioNominal((Colaborador) r.getAttribute("colaborador"), new Date()));

            Long qtadeDependentes = (Long) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "findQtdadeDependentes");
            Long qtadeFilhoFamilia = (Long) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "findFilhoSalarioFamilia");

            m.put("colaboradorSalario", colaboradorSalario);
            m.put("eventos", lancamentoSindical);
            m.put("ferias", feriasMentor);
            m.put("transferencias", transferencias);
            m.put("afastamentos", afastamentoColaborador);
            m.put("vlrSalarioAtual", vlrSalarioAtual);
            m.put("qtadeDependentes", qtadeDependentes);
            m.put("qtadeFilhoFamilia", qtadeFilhoFamilia);
            m.put("transferencias", transferencias);
            m.put("imprimirQuadroHorario", chkImprimirQuadroHorario.isSelectedFlag());

            // The shown record itself is handed over as the data source, and the lists travel only
            // as parameters in m.
            RelatorioService.exportDataSource(getReport(), m, op, (((BasePanel) (MainFrame.getInstance()).getBodyPanel().getContent()).getCurrentObject()));

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public boolean isValidBeforePrint(String name) {
        // The checks run in order, and the first one that fails shows its message and returns
        // false.
        if (((BasePanel) (MainFrame.getInstance()).getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Printing is rejected unless the body panel reports state 0.
        if ((MainFrame.getInstance()).getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the selected node has a single report whose trimmed text is
     * non-empty; for example, a report string of "  " gives false.
     */
    public static boolean isSupported() {
        boolean supported = false;
        if ((MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0)) {
            supported = true;
        }
        return supported;
    }

    /**
     * Builds a payroll item that is never saved. Its event carries the employee and contribution
     * type, and its value is the update's value. Its payroll run uses the pay status looked up by
     * code 1, queried once per item. The payment date is set as the period start, so the item
     * sorts by the same key as the real items.
     */
    private ItemMovimentoFolha createItemMovimentoFolhaSindical(AtualizacaoContribuicaoSindical vo) throws ExceptionService {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(vo.getColaborador());
        e.setTipoCalculoEvento(vo.getTpSindical());
        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setEventoColaborador(e);
        item.setValor(vo.getValor());
        MovimentoFolha mov = new MovimentoFolha();
        mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", (short) 1, 0));
        item.setMovimentoFolha(mov);
        AberturaPeriodo ab = new AberturaPeriodo();
        ab.setDataInicio(vo.getDataPagamento());
        mov.setAberturaPeriodo(ab);
        return item;
    }

    /**
     * Sorts the given list in place in ascending order and returns the same list; null in gives
     * null out.
     */
    private List ordenarListaLancamentoSindical(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                public int compare(Object o1, Object o2) {
                    ItemMovimentoFolha item1 = (ItemMovimentoFolha) o1;
                    ItemMovimentoFolha item2 = (ItemMovimentoFolha) o2;

                    return ((ItemMovimentoFolha) item1).getMovimentoFolha().getAberturaPeriodo().getDataInicio().compareTo(((ItemMovimentoFolha) item2).getMovimentoFolha().getAberturaPeriodo().getDataInicio());
                }
            });
            return lista;
        } else {
            return null;
        }
    }

    /**
     * Copies only the vacation taken dates and the accrual period bounds into new objects, so they
     * fit the same list and sort as the service's vacation records.
     */
    private FeriasColaborador createFeriasColaborador(ColaboradorDadosFerias vo) {
        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setDataGozoInicial(vo.getInicioGozoFerias());
        ferias.setDataGozoFinal(vo.getFimGozoFerias());
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setDataInicial(vo.getDataInicioPeriodo());
        periodo.setDataFinal(vo.getDataFimPeriodo());
        ferias.setPeriodoAqFeriasColab(periodo);
        return ferias;
    }

    /**
     * Ascending by first day of vacation taken, in place; each element needs a non-null start
     * date, or the sort throws.
     */
    private List ordenarFerias(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                public int compare(Object o1, Object o2) {
                    FeriasColaborador ferias1 = (FeriasColaborador) o1;
                    FeriasColaborador ferias2 = (FeriasColaborador) o2;

                    return ((FeriasColaborador) ferias1).getDataGozoInicial().compareTo(((FeriasColaborador) ferias2).getDataGozoInicial());
                }
            });
            return lista;
        } else {
            return null;
        }
    }
}
