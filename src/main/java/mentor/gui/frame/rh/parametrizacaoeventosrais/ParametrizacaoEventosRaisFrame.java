/*
 * Keeps twelve tabs, each a table of one parameter entity class, registered in tabelas under that
 * class. All tables are filled on construction by one database work that queries each class by its
 * simple name, ordered by event code. Adding picks events through the finder and builds instances
 * of the tab's class by reflection, and removing parks the rows in removidos. Saving, in one
 * executeWork call, deletes the parked rows that were stored and saves or updates every row of
 * every tab; it then clears removidos and reloads.
 */
package mentor.gui.frame.rh.parametrizacaoeventosrais;

import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ParamEventosRaisAvisoPrevioInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisComplementoDec;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssistencial;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssociativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContConfederativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContSindical;
import com.touchcomp.basementor.model.vo.ParamEventosRaisDissidioColetivo;
import com.touchcomp.basementor.model.vo.ParamEventosRaisFeriasInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisGratificacoes;
import com.touchcomp.basementor.model.vo.ParamEventosRaisHoraExtra;
import com.touchcomp.basementor.model.vo.ParamEventosRaisMultaRescisao;
import com.touchcomp.basementor.model.vo.ParamEventosRaisRemuneracaoMensal;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.parametrizacaoeventosrais.model.ParamEventoRaisColumnModel;
import mentor.gui.frame.rh.parametrizacaoeventosrais.model.ParamEventoRaisTableModel;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Which payroll events the RAIS file sums in each of its values (ArquivoRaisWritter reads each
 * list): a tab of events per value, saved together.
 */
public class ParametrizacaoEventosRaisFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(ParametrizacaoEventosRaisFrame.class);
    /**
     * The insertion order of this LinkedHashMap is the tab order, so loading and saving walk the
     * tabs as they appear. The key's simple name is also the entity name in the load query.
     */
    private final Map<Class, ContatoTable> tabelas = new LinkedHashMap<Class, ContatoTable>();
    /**
     * Rows removed from any tab are kept here until a save succeeds, because deleting a row from
     * its table does not remove it from the database.
     */
    private final List removidos = new ArrayList();

    public ParametrizacaoEventosRaisFrame() {
        JTabbedPane abas = new JTabbedPane();
        aba(abas, "Remuneração Mensal", ParamEventosRaisRemuneracaoMensal.class);
        aba(abas, "Horas Extras", ParamEventosRaisHoraExtra.class);
        aba(abas, "Complemento 13º", ParamEventosRaisComplementoDec.class);
        aba(abas, "Aviso Prévio Indenizado", ParamEventosRaisAvisoPrevioInd.class);
        aba(abas, "Férias Indenizadas", ParamEventosRaisFeriasInd.class);
        aba(abas, "Dissídio Coletivo", ParamEventosRaisDissidioColetivo.class);
        aba(abas, "Gratificações", ParamEventosRaisGratificacoes.class);
        aba(abas, "Multa Rescisão", ParamEventosRaisMultaRescisao.class);
        aba(abas, "Cont. Associativa", ParamEventosRaisContAssociativa.class);
        aba(abas, "Cont. Sindical", ParamEventosRaisContSindical.class);
        aba(abas, "Cont. Assistencial", ParamEventosRaisContAssistencial.class);
        aba(abas, "Cont. Confederativa", ParamEventosRaisContConfederativa.class);
        ContatoButton salvar = new ContatoButton();
        salvar.setText("Salvar");
        salvar.addActionListener(e -> salvar());
        Celulas.addArea(this, null, abas, 0, 0, 1);
        Celulas.add(this, null, salvar, 0, 1);
        // Loading runs last, once aba has registered every table it fills.
        carregar();
    }

    private void aba(JTabbedPane abas, String titulo, Class tipo) {
        ContatoTable tabela = new ContatoTable();
        tabela.setModel(new ParamEventoRaisTableModel(new ArrayList()));
        tabela.setColumnModel(new ParamEventoRaisColumnModel());
        tabelas.put(tipo, tabela);
        ContatoPanel p = new ContatoPanel();
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        // Each click opens the finder over all events with no filter, then hands the picked list,
        // this tab's class and its table to adicionar.
        adicionar.addActionListener(e -> adicionar(tipo, tabela, FinderFrame.find(DAOFactory.getInstance().getEventoDAO())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> {
            // The selected rows are parked before deletion, while they are still selected.
            removidos.addAll(tabela.getSelectedObjects());
            tabela.deleteSelectedRowsFromStandardTableModel(false);
        });
        Celulas.add(p, null, adicionar, 0, 0);
        Celulas.add(p, null, remover, 1, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 3);
        abas.addTab(titulo, p);
    }

    /**
     * Each picked event not in the tab yet comes in once.
     */
    private void adicionar(Class tipo, ContatoTable tabela, List eventos) {
        if (eventos == null) {
            return;
        }
        try {
            List novos = new ArrayList();
            for (Object ev : eventos) {
                boolean existe = false;
                for (Object o : tabela.getObjects()) {
                    // A picked event counts as present when equals matches any row's evento
                    // property, read by reflection. Once a match is found, the remaining rows are
                    // not read.
                    existe = existe || ev.equals(PropertyUtils.getProperty(o, "evento"));
                }
                if (!existe) {
                    // The tab's class needs a public no-argument constructor and an evento
                    // property. A reflection failure is only logged, and none of the rows built so
                    // far in this batch is added, because addRows comes after the loop.
                    Object p = tipo.getConstructor().newInstance();
                    PropertyUtils.setProperty(p, "evento", (Evento) ev);
                    novos.add(p);
                }
            }
            tabela.addRows(novos, true);
        } catch (ReflectiveOperationException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private void carregar() {
        try {
            // All twelve queries run in a single executeWork call. A failure in any of them is
            // logged and shown, and the tables filled before it keep their rows.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Map.Entry<Class, ContatoTable> t : tabelas.entrySet()) {
                    t.getValue().addRows(s.createQuery("from " + t.getKey().getSimpleName() + " p order by p.evento.codigo").list(), false);
                }
                return null;
            });
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os eventos parametrizados.\n" + ex.getMessage());
        }
    }

    /**
     * The events removed are deleted, the ones added saved, and the tabs read again.
     */
    private void salvar() {
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : removidos) {
                    // A removed row with no identifier was never stored, so there is nothing to
                    // delete. Stored rows are merged first so the delete acts on an instance
                    // attached to this session.
                    if (PropertyUtils.getProperty(o, "identificador") != null) {
                        s.delete(s.merge(o));
                    }
                }
                // Every row of every tab is saved or updated, whether it is new, changed or
                // untouched.
                for (ContatoTable t : tabelas.values()) {
                    for (Object o : t.getObjects()) {
                        s.saveOrUpdate(o);
                    }
                }
                return null;
            });
            // The parked rows are dropped only after the work succeeds; on failure they stay, and
            // the next save tries to delete them again.
            removidos.clear();
            carregar();
            DialogsHelper.showInfo("Parametrização salva.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a parametrização.\n" + ex.getMessage());
        }
    }
}
