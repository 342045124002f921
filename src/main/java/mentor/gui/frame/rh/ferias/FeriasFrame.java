/*
 * Screen that builds one PeriodoFerias record holding a FeriasColaborador per chosen employee and
 * calculates these holidays before saving. Adding employees asks ServiceCalculoFerias to fill each
 * one's holiday on his open acquisition period; the holidays live as row objects of tblFerias,
 * which screenToCurrentObject copies into currentObject. calcular stamps the screen's start, days
 * and payment date on every row and rebuilds its event items and net value, and selecting a row
 * shows those items in tblItens. confirmAction recalculates, persists any new acquisition period
 * and then saves the record through the base panel.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.ferias.model.FeriasColaboradorColumnModel;
import mentor.gui.frame.rh.ferias.model.FeriasColaboradorTableModel;
import mentor.gui.frame.rh.ferias.model.ItemMovimentoFeriasColumnModel;
import mentor.gui.frame.rh.ferias.model.ItemMovimentoFeriasTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.calculoferias.ServiceCalculoFerias;
import mentor.utilities.ferias.FeriasUtilities;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Holidays (PeriodoFerias) of one or more employees: each gets his holiday (FeriasColaborador) on
 * his open acquisition period, with the absences and highest salary the program finds. The start,
 * the days and the payment date typed here are given to every holiday, which is then calculated:
 * end and return, the months of the acquisition period and of the year, and the employee's holiday
 * events (those of calculation types of holiday sheets) by their formulas, with the net value.
 */
public class FeriasFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(FeriasFrame.class);
    /**
     * Sheet type of the holiday calculation types (TipoCalculo.tipoFolha).
     */
    private static final short FOLHA_FERIAS = 1;
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataGozoInicial = new ContatoDateTextField();
    private final ContatoIntegerTextField txtDiasGozo = new ContatoIntegerTextField();
    private final ContatoDateTextField txtDataPagamento = new ContatoDateTextField();
    private final ContatoTable tblFerias = new ContatoTable();
    private final ContatoTable tblItens = new ContatoTable();

    public FeriasFrame() {
        txtIdentificador.setEditable(false);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Início do Gozo", txtDataGozoInicial, 1, 0);
        Celulas.add(this, "Dias de Gozo", txtDiasGozo, 2, 0, 60);
        Celulas.add(this, "Data de Pagamento", txtDataPagamento, 3, 0);
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar Colaboradores");
        // FinderFrame.find supplies the chosen collaborators; a null or empty choice is ignored by
        // realizarFeriasManutencaoColaborador.
        btnAdicionar.addActionListener(e -> realizarFeriasManutencaoColaborador(FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO())));
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        btnRemover.addActionListener(e -> tblFerias.deleteSelectedRowsFromStandardTableModel(true));
        ContatoButton btnCalcular = new ContatoButton();
        btnCalcular.setText("Calcular Férias");
        // calcular reports missing fields as an ExceptionService, which is shown here as an error
        // instead of escaping the button.
        btnCalcular.addActionListener(e -> {
            try {
                calcular();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular as férias: " + ex.getMessage());
            }
        });
        Celulas.add(this, null, btnAdicionar, 0, 1);
        Celulas.add(this, null, btnRemover, 1, 1);
        Celulas.add(this, null, btnCalcular, 2, 1);
        tblFerias.setModel(new FeriasColaboradorTableModel(new ArrayList()));
        tblFerias.setColumnModel(new FeriasColaboradorColumnModel());
        // Every selection change, including clearing it, refreshes the event table for the
        // selected holiday.
        tblFerias.getSelectionModel().addListSelectionListener(e -> mostrarItens());
        tblItens.setModel(new ItemMovimentoFeriasTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemMovimentoFeriasColumnModel());
        ContatoScrollPane scrollFerias = new ContatoScrollPane();
        scrollFerias.setViewportView(tblFerias);
        Celulas.addArea(this, "Férias dos Colaboradores", scrollFerias, 0, 2, 5);
        ContatoScrollPane scrollItens = new ContatoScrollPane();
        scrollItens.setViewportView(tblItens);
        Celulas.addArea(this, "Eventos", scrollItens, 0, 3, 5);
    }

    /**
     * Starts the holidays of the employees given (the employee maintenance popup gives one): each
     * is added on his open acquisition period, unless the screen already holds him.
     */
    public void realizarFeriasManutencaoColaborador(List colaboradores) {
        // Null or empty input ends here without touching currentObject.
        if (colaboradores == null || colaboradores.isEmpty()) {
            return;
        }
        // The first add on a cleared screen starts a new PeriodoFerias for the logged company with
        // an empty holiday list.
        if (!(currentObject instanceof PeriodoFerias)) {
            PeriodoFerias vo = new PeriodoFerias();
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setFeriasColaborador(new ArrayList());
            currentObject = vo;
        }
        // Employees already in the table are skipped; duplicates inside the given list are not
        // compared with each other, since contem looks only at table rows.
        List novos = new ArrayList();
        for (Object o : colaboradores) {
            if (!contem((Colaborador) o)) {
                novos.add(o);
            }
        }
        try {
            // The service gets the new employees and a reference date, which is the typed start of
            // the holidays or today when that field is empty, and returns the filled
            // FeriasColaborador list added to the table.
            List ferias = (List) ServiceFactory.getServiceCalculoFerias().execute(CoreRequestContext.newInstance().setAttribute("colaboradores", novos)
                    .setAttribute("periodoFerias", txtDataGozoInicial.getDate() != null ? txtDataGozoInicial.getDate() : new Date()), ServiceCalculoFerias.PREENCHER_FERIAS_POR_COLABORADOR);
            tblFerias.addRows(ferias, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar o período aquisitivo dos colaboradores: " + ex.getMessage());
        }
    }

    /**
     * Compares with equals against the collaborator of each row's acquisition period, so every row
     * must have its period and collaborator set.
     */
    private boolean contem(Colaborador c) {
        for (Object o : tblFerias.getObjects()) {
            if (((FeriasColaborador) o).getPeriodoAqFeriasColab().getColaborador().equals(c)) {
                return true;
            }
        }
        return false;
    }

    private void mostrarItens() {
        // Shows the items last computed by calcularFerias for the selected holiday; nothing is
        // recalculated here.
        FeriasColaborador f = (FeriasColaborador) tblFerias.getSelectedObject();
        tblItens.addRows(f != null ? f.getItemMovimentoFerias() : null, false);
    }

    /**
     * Gives every holiday the start, days and payment date on the screen and calculates it.
     */
    public void calcular() throws ExceptionService {
        Date inicio = txtDataGozoInicial.getDate();
        Integer dias = txtDiasGozo.getInteger();
        // All three fields are required and the days must be positive; the thrown ExceptionService
        // becomes an error dialog at the button and stops confirmAction before anything is saved.
        if (inicio == null || dias == null || dias <= 0 || txtDataPagamento.getDate() == null) {
            throw new ExceptionService("Informe o início, os dias de gozo e a data de pagamento das férias.");
        }
        // Each holiday is updated in place, so currentObject's list, which shares these row
        // objects after screenToCurrentObject, sees the same values.
        for (Object o : tblFerias.getObjects()) {
            FeriasColaborador f = (FeriasColaborador) o;
            f.setDataGozoInicial(inicio);
            f.setDiasGozoFerias(dias);
            // The last day of leave is the start plus days minus one and the return day is the
            // start plus days: 30 days from July 1 end on July 30, with return on July 31.
            f.setDataGozoFinal(DateUtil.nextDays(inicio, dias - 1));
            f.setDataRetorno(DateUtil.nextDays(inicio, dias));
            f.setDataPagamento(txtDataPagamento.getDate());
            calcularFerias(f);
        }
        tblFerias.repaint();
        mostrarItens();
    }

    /**
     * The months of the acquisition period (up to the start, at most 12) and of the year, then the
     * employee's active holiday events: an event with a value of its own keeps it, the others are
     * calculated by their formulas. The net value is the earnings less the deductions.
     */
    private void calcularFerias(FeriasColaborador f) throws ExceptionService {
        // Expects the holiday to carry its acquisition period, with that period's collaborator and
        // both dates set.
        PeriodoAqFeriasColab periodo = f.getPeriodoAqFeriasColab();
        Colaborador c = periodo.getColaborador();
        // Months are counted up to the day before the start when leave begins inside the
        // acquisition period, otherwise up to the period's last day.
        Date fim = f.getDataGozoInicial().before(periodo.getDataFinal()) ? DateUtil.nextDays(f.getDataGozoInicial(), -1) : periodo.getDataFinal();
        f.setNumeroAvos(avos(periodo.getDataInicial(), fim));
        f.setAvosDec(FeriasUtilities.getNrAvos(f));
        // Null paid-leave and bonus days are set to 0 before the events are computed from the
        // holiday and its period.
        if (f.getDiaslicencaRemunerada() == null) {
            f.setDiaslicencaRemunerada(0);
        }
        if (periodo.getDiasAbonoPecuniario() == null) {
            periodo.setDiasAbonoPecuniario(0);
        }
        // Items are rebuilt from scratch on each call, so earlier items of this holiday are
        // replaced rather than added to.
        List<ItemMovimentoFerias> itens = new ArrayList<ItemMovimentoFerias>();
        double liquido = 0.0;
        for (EventoColaborador e : c.getEventos()) {
            // Skips events whose ativo is null or not 1, events whose calculation type has no
            // TipoCalculo, and those of any sheet type other than FOLHA_FERIAS.
            if (e.getAtivo() == null || e.getAtivo() != 1 || e.getTipoCalculoEvento().getTipoCalculo() == null
                    || !Short.valueOf(FOLHA_FERIAS).equals(e.getTipoCalculoEvento().getTipoCalculo().getTipoFolha())) {
                continue;
            }
            Evento ev = e.getTipoCalculoEvento().getEvento();
            Double referencia = CalculoEventoUtilities.calcularReferenciaFerias(c, ev, 1, c.getEventos(), f);
            // A non-null, nonzero value fixed on the employee's event wins; null or 0 sends the
            // event through its salary formula.
            Double valor = e.getValor() != null && e.getValor() != 0 ? e.getValor() : CalculoEventoUtilities.calcularEventoSalarioFerias(c, ev, 1, c.getEventos(), f);
            valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            itens.add(CalculoEventoUtilities.createItemMovimentoFerias(f, e, valor, referencia, 0));
            // tipoEvento 0 adds the value and any other value or null subtracts it: earnings of
            // 3000.00 and a deduction of 330.00 give a net of 2670.00.
            liquido += ev.getTipoEvento() != null && ev.getTipoEvento() == 0 ? valor : -valor;
        }
        f.setItemMovimentoFerias(itens);
        f.setVrLiquidoFerias(ContatoFormatUtil.arrredondarNumero(liquido, 2));
    }

    /**
     * Whole months from the start to the end, the last one counted from its 15th day on.
     */
    private static Integer avos(Date inicio, Date fim) {
        // Steps one month at a time from the start while the stepped date is not after the day
        // following the end, counting each step, then backs off one step; from January 1 to
        // January 31 the step to February 1 counts and the step to March 1 does not, giving 1.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(inicio);
        int meses = 0;
        while (true) {
            g.add(GregorianCalendar.MONTH, 1);
            if (g.getTime().after(DateUtil.nextDays(fim, 1))) {
                g.add(GregorianCalendar.MONTH, -1);
                break;
            }
            meses++;
        }
        // The stretch left from the last whole-month boundary to the end adds one more month when
        // diferenceDayBetweenDates between them, plus one, reaches 15.
        if (DateUtil.diferenceDayBetweenDates(g.getTime(), fim) + 1 >= 15) {
            meses++;
        }
        return Math.min(meses, 12);
    }

    @Override
    public void currentObjectToScreen() {
        PeriodoFerias vo = (PeriodoFerias) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        tblFerias.addRows(vo.getFeriasColaborador(), false);
        // The form fields come from the first holiday only, since calcular gives every holiday the
        // same start, days and payment date.
        if (!vo.getFeriasColaborador().isEmpty()) {
            FeriasColaborador f = vo.getFeriasColaborador().get(0);
            txtDataGozoInicial.setDate(f.getDataGozoInicial());
            txtDiasGozo.setInteger(f.getDiasGozoFerias());
            txtDataPagamento.setDate(f.getDataPagamento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so an edit keeps its identifier, or starts a new one; the
        // company is filled only when it is missing.
        PeriodoFerias vo = currentObject instanceof PeriodoFerias ? (PeriodoFerias) currentObject : new PeriodoFerias();
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The record's list is rebuilt from the table rows each time, and every holiday is pointed
        // back at the record.
        vo.setFeriasColaborador(new ArrayList(tblFerias.getObjects()));
        for (FeriasColaborador f : vo.getFeriasColaborador()) {
            f.setPeriodoFerias(vo);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        PeriodoFerias vo = (PeriodoFerias) currentObject;
        // A missing record, or one with no holidays, blocks the save with an error.
        if (vo == null || vo.getFeriasColaborador().isEmpty()) {
            DialogsHelper.showError("Informe os colaboradores das férias.");
            return false;
        }
        return true;
    }

    /**
     * The holidays are calculated again, their new acquisition periods saved, then the record.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The recalculation comes before screenToCurrentObject so the record takes rows that were
        // just calculated, and new acquisition periods are saved before the record that refers to
        // them.
        calcular();
        screenToCurrentObject();
        for (FeriasColaborador f : ((PeriodoFerias) currentObject).getFeriasColaborador()) {
            // Only periods with no identifier yet are saved, and the returned instance replaces
            // the one on the holiday before the record itself is saved.
            if (f.getPeriodoAqFeriasColab().getIdentificador() == null) {
                f.setPeriodoAqFeriasColab((PeriodoAqFeriasColab) Service.simpleSave(new CoreBaseDAO(PeriodoAqFeriasColab.class), f.getPeriodoAqFeriasColab()));
            }
        }
        super.confirmAction();
    }

    @Override
    public void clearScreen() {
        // Clearing currentObject makes the next add of employees start a fresh PeriodoFerias.
        super.clearScreen();
        currentObject = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPeriodoFeriasDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, the first editable field.
        txtDataGozoInicial.requestFocus();
    }
}
