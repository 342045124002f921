package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialTableModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * The eSocial pre-events of a record (a leave, a notice, a payroll closing, a preliminary
 * admission, a working time...) and the events sent from them. The pre-events of the record are
 * those that reference it in any of their links.
 */
public class PreEventosEsocialDialog extends JDialog {

    private static final Logger logger = Logger.getLogger(PreEventosEsocialDialog.class);

    private final ContatoTable tblPreEventos = new ContatoTable();
    private final ContatoTable tblEventos = new ContatoTable();

    private PreEventosEsocialDialog() {
        super(MainFrame.getInstance(), "Eventos eSocial", true);
        tblPreEventos.setModel(new PreEvtESocialTableModel(new ArrayList()));
        tblPreEventos.setColumnModel(new PreEvtESocialColumnModel());
        tblPreEventos.setReadOnly();
        tblEventos.setModel(new EvtESocialTableModel(new ArrayList()));
        tblEventos.setColumnModel(new EvtESocialColumnModel(false));
        tblEventos.setReadOnly();
        JPanel panel = new JPanel(new GridLayout(2, 1));
        JScrollPane pre = new JScrollPane(tblPreEventos);
        pre.setBorder(BorderFactory.createTitledBorder("Pré-Eventos"));
        JScrollPane evt = new JScrollPane(tblEventos);
        evt.setBorder(BorderFactory.createTitledBorder("Eventos"));
        panel.add(pre);
        panel.add(evt);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        setSize(900, 500);
        setLocationRelativeTo(null);
    }

    public static void showDialog(InterfaceVOEsocial vo) {
        try {
            List<EsocPreEvento> preEventos = findPreEventos(vo);
            List eventos = new ArrayList();
            CoreBaseDAO daoEventos = new CoreBaseDAO(EsocEvento.class);
            for (EsocPreEvento pre : preEventos) {
                eventos.addAll(Service.simpleFindByCriteria(daoEventos, "preEvento", pre, BaseEnumCriteria.EQUAL.value, "identificador", true));
            }
            PreEventosEsocialDialog dialog = new PreEventosEsocialDialog();
            dialog.tblPreEventos.addRows(preEventos, false);
            dialog.tblEventos.addRows(eventos, false);
            dialog.setVisible(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os eventos do eSocial.\n" + ex.getMessage());
        }
    }

    /**
     * Every pre-event with a link (of the record's type) to the record, each once, in the order
     * they were created.
     */
    static List<EsocPreEvento> findPreEventos(InterfaceVOEsocial vo) throws ExceptionService {
        Class tipo = Hibernate.getClass(vo);
        CoreBaseDAO dao = CoreDAOFactory.getInstance().getDAOEsocPreEvento();
        Set<EsocPreEvento> ret = new LinkedHashSet<EsocPreEvento>();
        for (Field f : EsocPreEvento.class.getDeclaredFields()) {
            if (f.getType().isAssignableFrom(tipo)) {
                ret.addAll(Service.simpleFindByCriteria(dao, f.getName(), vo, BaseEnumCriteria.EQUAL.value, "identificador", true));
            }
        }
        return new ArrayList<EsocPreEvento>(ret);
    }
}
