/*
 * Edit screen for work schedules. It has three tables: days of the week, periods, and overtime
 * bands. newAction seeds one row for each DiaSemana. currentObjectToScreen loads the days from the
 * schedule's EsocCadastroHorario, along with the periods and overtime bands. screenToCurrentObject
 * writes them back, linking each day row to that record. With the fixed schedule flag set, it also
 * recomputes each day's interval and worked minutes from the typed times through minutos. Changing
 * that flag rebuilds the day model over the same rows.
 */
package mentor.gui.frame.rh.horariotrabalho;

import com.touchcomp.basementor.model.vo.DiaSemana;
import com.touchcomp.basementor.model.vo.EsocCadastroHorario;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.PeriodoHorTrab;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.horariotrabalho.model.HorasExtrasHorTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.HorasExtrasHorTrabTableModel;
import mentor.gui.frame.rh.horariotrabalho.model.InfoHorarioTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.InfoHorarioTrabTableModel;
import mentor.gui.frame.rh.horariotrabalho.model.PeriodoHorTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.PeriodoHorTrabTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * The work schedules the collaborators follow: a day of the week each row (entry, interval, exit,
 * day off; with a fixed schedule the times are typed and the minutes worked out, otherwise the
 * minutes are typed), the periods of the day and the overtime bands. The days are the eSocial
 * schedule record (EsocCadastroHorario) of the schedule.
 */
public class HorarioTrabalhoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTextField txtDescricaoHorario = new ContatoTextField();
    private final ContatoCheckBox chcHorarioFixo = new ContatoCheckBox();
    private final ContatoTable tblDias = new ContatoTable();
    private final ContatoTable tblPeriodos = new ContatoTable();
    private final ContatoTable tblHorasExtras = new ContatoTable();

    public HorarioTrabalhoFrame() {
        // The identifier is shown only and is never typed in.
        txtIdentificador.setEditable(false);
        chcHorarioFixo.setText("Horário fixo");
        chcHorarioFixo.setSelected(true);
        // Ticking or unticking rebuilds the day model over a copy of the current rows, so typed
        // days are kept while the model switches on the new flag.
        chcHorarioFixo.addActionListener(e -> modelDias(new ArrayList(tblDias.getObjects())));
        modelDias(new ArrayList());
        tblDias.setReadWrite();
        tblPeriodos.setModel(new PeriodoHorTrabTableModel(new ArrayList()));
        tblPeriodos.setColumnModel(new PeriodoHorTrabColumnModel());
        tblPeriodos.setReadWrite();
        tblHorasExtras.setModel(new HorasExtrasHorTrabTableModel(new ArrayList()));
        tblHorasExtras.setColumnModel(new HorasExtrasHorTrabColumnModel());
        tblHorasExtras.setReadWrite();
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Descrição", txtDescricao, 1, 0, 300);
        Celulas.add(this, "Descrição do Horário", txtDescricaoHorario, 2, 0, 300);
        Celulas.add(this, null, chcHorarioFixo, 3, 0);
        JTabbedPane abas = new JTabbedPane();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblDias);
        abas.addTab("Dias", scroll);
        // A new period starts with both its start and end hours at 0.
        abas.addTab("Períodos", lista(tblPeriodos, () -> {
            PeriodoHorTrab p = new PeriodoHorTrab();
            p.setHoraInicial(0D);
            p.setHoraFinal(0D);
            return p;
        }));
        abas.addTab("Horas Extras", lista(tblHorasExtras, () -> {
            HoraExtraHorTrab h = new HoraExtraHorTrab();
            // The new band is placed in a throwaway model only so that setValueAt can write FALSE
            // to columns 4 to 11. This stores 0 for every day, from Sunday through the holiday
            // flag. Its other fields stay unset.
            HorasExtrasHorTrabTableModel m = new HorasExtrasHorTrabTableModel(new ArrayList());
            m.addRow(h);
            for (int i = 4; i < 12; i++) {
                m.setValueAt(Boolean.FALSE, 0, i);
            }
            return h;
        }));
        Celulas.addArea(this, null, abas, 0, 1, 5);
    }

    /**
     * The day rows' model, made again when the fixed schedule flag changes (it decides which
     * cells are typed); its button column opens the day's eSocial events.
     */
    private void modelDias(List dias) {
        // The model receives the fixed flag as it is at this moment, which is why the flag's
        // listener rebuilds the model.
        InfoHorarioTrabTableModel model = new InfoHorarioTrabTableModel(dias, chcHorarioFixo.isSelectedFlag());
        tblDias.setModel(model);
        tblDias.setColumnModel(new InfoHorarioTrabColumnModel());
        // Column 10 becomes an "Eventos" button, and its clicks go to the day model as that
        // column's listener.
        new ContatoButtonColumn(tblDias, 10, "Eventos").setButtonColumnListener(model);
    }

    /**
     * Wraps a table with "Adicionar" and "Remover" buttons above it. Adicionar appends whatever
     * the supplier creates, and Remover deletes the selected rows from the table's
     * StandardTableModel.
     */
    private ContatoPanel lista(ContatoTable tabela, Supplier novo) {
        ContatoPanel p = new ContatoPanel();
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        adicionar.addActionListener(e -> tabela.addRow(novo.get()));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(p, null, adicionar, 0, 0);
        Celulas.add(p, null, remover, 1, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 3);
        return p;
    }

    /**
     * A new schedule starts fixed, with a row for each day of the week, all times at 00:00.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcHorarioFixo.setSelected(true);
        List dias = new ArrayList();
        // Each DiaSemana returned by the DAO becomes one day row.
        for (Object o : Service.simpleFindAll(CoreDAOFactory.getInstance().getDAODiaSemana(), "identificador")) {
            InfoHorarioTrabalho i = new InfoHorarioTrabalho();
            i.setDiaSemana((DiaSemana) o);
            // The string is parsed again for each day, so each row gets its own Date object. That
            // one object is set in all four time fields.
            Date zero = DateUtil.strToDate("00:00", "HH:mm");
            i.setHorarioInicial(zero);
            i.setInicioIntervalo(zero);
            i.setFinalIntervalo(zero);
            i.setHorarioFinal(zero);
            i.setFolga((short) 0);
            i.setEnviarEsocial((short) 0);
            i.setInformarCodigoEsocial((short) 0);
            i.setTotalHoras(0D);
            i.setTotalIntervalo(0D);
            dias.add(i);
        }
        modelDias(dias);
    }

    @Override
    public void currentObjectToScreen() {
        HorarioTrabalho vo = (HorarioTrabalho) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        txtDescricaoHorario.setText(vo.getDescricaoHorario());
        // A record without the flag is treated as fixed (1).
        chcHorarioFixo.setSelectedFlag(vo.getHorarioFixo() != null ? vo.getHorarioFixo() : (short) 1);
        // The days are copied from the eSocial record's list, so table edits do not touch that
        // list until the screen is read back. A schedule without the record shows no days.
        modelDias(vo.getEsocCadastroHorario() != null ? new ArrayList(vo.getEsocCadastroHorario().getListaHorario()) : new ArrayList());
        tblPeriodos.addRows(vo.getPeriodos() != null ? vo.getPeriodos() : new ArrayList(), false);
        tblHorasExtras.addRows(vo.getHorasExtras() != null ? vo.getHorasExtras() : new ArrayList(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded object is updated in place, so fields this screen does not show keep their
        // values. A fresh HorarioTrabalho is used only when there is none.
        HorarioTrabalho vo = currentObject instanceof HorarioTrabalho ? (HorarioTrabalho) currentObject : new HorarioTrabalho();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setDescricaoHorario(txtDescricaoHorario.getText());
        vo.setHorarioFixo(chcHorarioFixo.isSelectedFlag());
        // The existing eSocial record is reused when present. Its day list is replaced by a new
        // one holding exactly the table's rows, each linked back to the record.
        EsocCadastroHorario esoc = vo.getEsocCadastroHorario() != null ? vo.getEsocCadastroHorario() : new EsocCadastroHorario();
        esoc.setHorario(vo);
        esoc.setListaHorario(new ArrayList<InfoHorarioTrabalho>());
        for (Object o : tblDias.getObjects()) {
            InfoHorarioTrabalho i = (InfoHorarioTrabalho) o;
            i.setEsocCadastroHorario(esoc);
            // Totals are computed only for a fixed schedule. Otherwise the minutes typed in the
            // table are kept as they are.
            if (vo.getHorarioFixo() == 1) {
                i.setTotalIntervalo(minutos(i.getInicioIntervalo(), i.getFinalIntervalo()));
                // Example: entry 08:00, exit 17:00, break 12:00 to 13:00. The break is 60 minutes
                // and the day is 540 - 60 = 480 minutes. A day off always counts 0.
                i.setTotalHoras(i.getFolga() == 1 ? 0D : minutos(i.getHorarioInicial(), i.getHorarioFinal()) - i.getTotalIntervalo());
            }
            esoc.getListaHorario().add(i);
        }
        vo.setEsocCadastroHorario(esoc);
        vo.setPeriodos(new ArrayList(tblPeriodos.getObjects()));
        vo.setHorasExtras(new ArrayList(tblHorasExtras.getObjects()));
        currentObject = vo;
    }

    /**
     * The minutes from one time to the other, the next day's when the second is earlier.
     */
    private static double minutos(Date inicio, Date fim) {
        if (inicio == null || fim == null) {
            return 0D;
        }
        // Integer division by 60000 turns milliseconds into whole minutes, dropping any leftover
        // seconds.
        long m = (fim.getTime() - inicio.getTime()) / 60000;
        // A negative difference means the end is past midnight, so one day (1440 minutes) is
        // added. For example, 22:00 to 06:00 gives -960 + 1440 = 480.
        return m < 0 ? m + 24 * 60 : m;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The description is the only required field. The days, periods and bands are saved as
        // they are.
        HorarioTrabalho vo = (HorarioTrabalho) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getHorarioTrabalhoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
