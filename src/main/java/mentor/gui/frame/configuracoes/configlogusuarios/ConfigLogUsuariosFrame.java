/*
 * Swing panel that edits one user-log configuration per company: three flags that switch logging
 * on for insertion, edit and deletion, plus a list of entity classes to leave out of the log. On
 * new or edit, the left list is filled with the Hibernate-mapped VO classes, each wrapped as a
 * ConfigLogUsuariosClasses holding the class name and a display description. The user copies
 * entries into the right list, optionally together with the classes reached through cascaded
 * relations. currentObjectToScreen and screenToCurrentObject move data between a ConfigLogUsuarios
 * and the widgets, and the right list's model becomes the object's child list. afterShow loads the
 * stored configuration of the logged company, findAction is always refused, and newAction refuses
 * to start when that company already has a record.
 */
package mentor.gui.frame.configuracoes.configlogusuarios;

import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.ConfigLogUsuariosClasses;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Cascade;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * Relies on BasePanel's currentObject field to carry the ConfigLogUsuarios being shown or built,
 * and on its action methods calling the overrides below.
 */
public class ConfigLogUsuariosFrame extends BasePanel {

    private static Logger logger = Logger.getLogger(ConfigLogUsuariosFrame.class);
    /**
     * Has no widget; it is kept from the loaded object so that screenToCurrentObject can copy it
     * into the fresh object it builds.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcDelecao;
    private ContatoCheckBox chcEdicao;
    private ContatoCheckBox chcInsercao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTextArea contatoTextArea1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoList listClassesDisponiveis;
    private ContatoList listClassesExcluidas;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public ConfigLogUsuariosFrame() {
        initComponents();
    }

    /**
     * Lays out the identifier and company fields, the three flag checkboxes in rows 3 to 5, and
     * contatoPanel1 in row 7 spanning 12 columns. contatoPanel1 holds the available list at gridx
     * 0, the button panel at gridx 1, the excluded list at gridx 3 and the warning text at gridx
     * 4.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel3 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listClassesDisponiveis = new ContatoList();
        jScrollPane2 = new JScrollPane();
        listClassesExcluidas = new ContatoList();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        contatoTextArea1 = new ContatoTextArea();
        chcInsercao = new ContatoCheckBox();
        chcEdicao = new ContatoCheckBox();
        chcDelecao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 6);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Minimum and preferred sizes are equal so the list keeps its 350 by 500 box when the
        // panel is squeezed.
        jScrollPane1.setMinimumSize(new Dimension(350, 500));
        jScrollPane1.setPreferredSize(new Dimension(350, 500));
        jScrollPane1.setViewportView(listClassesDisponiveis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(350, 500));
        jScrollPane2.setPreferredSize(new Dimension(350, 500));
        jScrollPane2.setViewportView(listClassesExcluidas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel1.setText("Classes que incluídas no Log");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Classes excluídas do Log");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        // Both buttons forward to the no-argument handlers further down, which hold the real
        // logic.
        btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(164, 500));
        jScrollPane3.setPreferredSize(new Dimension(164, 500));

        // Read-only warning text; clearScreen writes the same text again after the base clearing.
        contatoTextArea1.setEditable(false);
        contatoTextArea1.setColumns(20);
        contatoTextArea1.setLineWrap(true);
        contatoTextArea1.setRows(5);
        contatoTextArea1.setText("Atenção: Alguns registros podem ser gerados por outros recursos e se adicionados a exclusão, os mesmo não serão mais rastreados. Ex: Título pode ser gerado por NF própria e de terceiros. Se adicionado a registros excluídos do Log, tanto títulos de notas próprias ou de terceiros, não serão rastreáveis.");
        contatoTextArea1.setWrapStyleWord(true);
        jScrollPane3.setViewportView(contatoTextArea1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);

        chcInsercao.setText("Gerar Log na inserção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcInsercao, gridBagConstraints);

        chcEdicao.setText("Gerar Log na Edição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcEdicao, gridBagConstraints);

        chcDelecao.setText("Gerar Log na Deleção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcDelecao, gridBagConstraints);
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        ConfigLogUsuarios vo = (ConfigLogUsuarios) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            // Only the excluded list is filled here; the available list is filled by
            // findHibernateCfg on new or edit.
            showClasses(vo.getConfLogClasses());
            chcDelecao.setSelectedFlag(vo.getGerarLogDelete());
            chcEdicao.setSelectedFlag(vo.getGerarLogEditar());
            chcInsercao.setSelectedFlag(vo.getGerarLogInsert());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object rather than changing currentObject; the identifier from the field
        // and the kept dataAtualizacao are carried over to it.
        ConfigLogUsuarios vo = new ConfigLogUsuarios();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // getConfClasses also points each child item back at this new object.
        vo.setConfLogClasses(getConfClasses(vo));
        vo.setGerarLogDelete(chcDelecao.isSelectedFlag());
        vo.setGerarLogEditar(chcEdicao.isSelectedFlag());
        vo.setGerarLogInsert(chcInsercao.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // This DAO is also used for the per-company lookups in newAction and afterShow.
        return DAOFactory.getInstance().getDAOConfigLogUsuarios();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Takes the names of the Hibernate VO classes, turns them into sorted ConfigLogUsuariosClasses
     * items through transformerClass and replaces the model of the available list. If a class
     * cannot be loaded, the error is logged and shown, and the available list keeps its old model.
     */
    private void findHibernateCfg() {
        try {
            List<ClassInfo> dados = CoreUtilityFactory.getUtilityHiberanteCFG().getVOClassesHibernate();
            List list = new ArrayList();
            for (ClassInfo o : dados) {
                String model = o.getName();
                list.add(model);
            }
            DefaultListModel classes = transformerClass(list);
            listClassesDisponiveis.setModel(classes);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Sets the fixed warning again so it is present after a clear.
        contatoTextArea1.setText("Atenção: Alguns registros podem ser gerados por outros recursos e se adicionados a exclusão, os mesmo não serão mais rastreados. Ex: Título pode ser gerado por NF própria e de terceiros. Se adicionado a registros excluídos do Log, tanto títulos de notas próprias ou de terceiros, não serão rastreáveis.");
    }

    /**
     * Requires a non-null list and a DefaultListModel behind the excluded list, or the cast fails.
     * The model is cleared first so that loading again does not pile up entries.
     */
    private void showClasses(List classes) {
        DefaultListModel d = (DefaultListModel) listClassesExcluidas.getModel();
        d.clear();
        for (Object o : classes) {
            d.addElement(o);
        }
        listClassesExcluidas.repaint();
    }

    /**
     * Returns the excluded list's items in display order, each changed in place to refer to vo.
     * For example, a model with two items gives a two-element list whose items both point at vo.
     */
    private List<ConfigLogUsuariosClasses> getConfClasses(ConfigLogUsuarios vo) {
        List l = new ArrayList();
        DefaultListModel d = (DefaultListModel) listClassesExcluidas.getModel();
        for (int i = 0; i < d.size(); i++) {
            ConfigLogUsuariosClasses c = (ConfigLogUsuariosClasses) d.get(i);
            c.setConfLogUsuarios(vo);
            l.add(c);
        }
        return l;
    }

    /**
     * Mutates the caller's list: the two configuration classes are removed so that the log
     * settings themselves cannot be excluded. Names are then deduplicated through a HashSet, which
     * loses order, so the items are sorted by description afterwards. Each name is loaded as a
     * class, so one missing class aborts the whole fill.
     */
    private DefaultListModel transformerClass(List<String> dados) throws ClassNotFoundException {
        dados.remove(ConfigLogUsuarios.class.getCanonicalName());
        dados.remove(ConfigLogUsuariosClasses.class.getCanonicalName());
        DefaultListModel d = new DefaultListModel();
        dados = new ArrayList(new HashSet(dados));
        List aux = new ArrayList();
        for (String s : dados) {
            aux.add(getTransformedClass(s));
        }
        // Orders by description, the text the user reads, not by class name.
        Collections.sort(aux, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ConfigLogUsuariosClasses a1 = (ConfigLogUsuariosClasses) o1;
                ConfigLogUsuariosClasses a2 = (ConfigLogUsuariosClasses) o2;
                return a1.getDescricao().compareTo(a2.getDescricao());
            }
        });
        for (Object o : aux) {
            d.addElement(o);
        }
        return d;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Looks up a single record for the logged company. If one exists, the new action is
        // stopped, which keeps the limit of one configuration per company. The available list is
        // filled only when the check passes.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        findHibernateCfg();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base edit runs first; the available list is then refreshed so the user can add
        // classes.
        super.editAction();
        findHibernateCfg();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always throws. The stored record is reached only through afterShow, so the user is sent
        // to new or edit.
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    @Override
    public boolean isValidBeforeSave() {
        // No checks before saving; an empty excluded list and all three flags unset are accepted.
        return true;
    }

    private void btnRemoverActionPerformed() {
        // getSelectedIndices is ascending, so removal runs from the last index down to keep the
        // lower indices valid. Example: selection [1, 3] removes 3 and then 1; going forward,
        // removing 1 first would shift the old item 3 to index 2, and index 3 would hit a
        // different item.
        int[] sel = listClassesExcluidas.getSelectedIndices();
        DefaultListModel d = (DefaultListModel) listClassesExcluidas.getModel();
        for (int i = sel.length - 1; i >= 0; i--) {
            d.remove(sel[i]);
        }
    }

    /**
     * Asks once, for all selected rows, whether the classes reached through cascaded relations
     * should be added too. Items stay in the available list, so this copies rather than moves. A
     * ClassNotFoundException ends the loop, but items already added remain in the excluded list.
     */
    private void btnAdicionarActionPerformed() {
        int[] sel = listClassesDisponiveis.getSelectedIndices();
        try {
            DefaultListModel toGet = (DefaultListModel) listClassesDisponiveis.getModel();
            int op = DialogsHelper.showQuestion("Deseja adicionar os registros filhos para os itens selecionados?");
            for (int i = 0; i < sel.length; i++) {
                // The same object from the available list is placed in the excluded list, not a
                // copy of it.
                ConfigLogUsuariosClasses ob = (ConfigLogUsuariosClasses) toGet.get(sel[i]);
                addClasse(ob);
                if (op == JOptionPane.YES_OPTION) {
                    List l = new ArrayList();
                    // Each call starts with an empty list, so every selected row gathers its
                    // related classes on its own; repeats across rows are filtered by addClasse.
                    addChildClasses(l, ob.getClasse());
                    for (Object o : l) {
                        // Related classes get new items built from their names, with descriptions
                        // looked up through reflection.
                        addClasse(getTransformedClass((String) o));
                    }
                }
            }
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao adicionar as classes.");
        }
    }

    /**
     * Linear scan by class name. The item is added only if no entry with the same class string is
     * present, so adding twice or adding a related class that is already listed changes nothing.
     */
    private void addClasse(ConfigLogUsuariosClasses ob) {
        boolean achou = false;
        DefaultListModel toAdd = (DefaultListModel) listClassesExcluidas.getModel();
        for (int j = 0; j < toAdd.getSize(); j++) {
            ConfigLogUsuariosClasses ob1 = (ConfigLogUsuariosClasses) toAdd.get(j);
            if (ob.getClasse().equals(ob1.getClasse())) {
                achou = true;
            }
        }
        if (achou == false) {
            toAdd.addElement(ob);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // Searches the configurations of the logged company and shows the first one found.
            // With none found, currentObject is left unchanged before the screen refresh.
            List objects = (List) Service.simpleFindByCriteria(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, false);
            if (objects != null && objects.isEmpty() == false) {
                currentObject = objects.get(0);
            }
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service error is wrapped, with its message appended, so the panel's dependence
            // check reports why it could not open.
            throw new FrameDependenceException("Erro ao pesquisar a configuração de Log de usuários." + ex.getMessage());
        }
    }

    // Recursively collects the entity classes reached through cascaded relations.
    private List addChildClasses(List toRet, String classe) throws ClassNotFoundException {
        // getMethods lists the public methods, inherited ones included, and only annotations
        // placed on these methods are seen here, not annotations on fields.
        Class c = Class.forName(classe);
        Method[] ms = c.getMethods();
        for (Method m : ms) {
            OneToMany oneToMany = m.getAnnotation(OneToMany.class);
            OneToOne oneToOne = m.getAnnotation(OneToOne.class);
            ManyToOne manyToOne = m.getAnnotation(ManyToOne.class);
            Cascade cascade = m.getAnnotation(Cascade.class);
            System.out.println(m);
            // A one-to-many relation counts when its own cascade array is non-empty or a Hibernate
            // @Cascade sits on the same getter.
            if (oneToMany != null && ((oneToMany.cascade() != null && oneToMany.cascade().length > 0) || cascade != null)) {
                String aux = null;
                // The default targetEntity is void.class, whose canonical name is "void". In that
                // case the element type comes from the first type argument of the return type; for
                // example, a getter returning List<Item> yields Item's name.
                if (oneToMany.targetEntity() != null && oneToMany.targetEntity().getCanonicalName().equalsIgnoreCase("void") == false) {
                    aux = oneToMany.targetEntity().getCanonicalName();
                } else if (m.getGenericReturnType() instanceof ParameterizedTypeImpl) {
                    ParameterizedTypeImpl p = (ParameterizedTypeImpl) m.getGenericReturnType();
                    Class cc = (Class) p.getActualTypeArguments()[0];
                    aux = cc.getCanonicalName();
                }
                // toRet doubles as the visited set: a name is added before the recursion. For a
                // cycle A to B to A, B is added, then A, and A's link to B stops because B is
                // already in the list.
                if (toRet.contains(aux) == false) {
                    toRet.add(aux);
                    addChildClasses(toRet, aux);
                }
            }
            // The same rule applies to one-to-one relations.
            if (oneToOne != null && ((oneToOne.cascade() != null && oneToOne.cascade().length > 0) || cascade != null)) {
                String aux;
                if (oneToOne.targetEntity() != null && oneToOne.targetEntity().getCanonicalName().equalsIgnoreCase("void") == false) {
                    aux = oneToOne.targetEntity().getCanonicalName();
                } else {
                    // Here the getter returns the entity itself, so its raw return type is the
                    // target class.
                    aux = m.getReturnType().getCanonicalName();
                }
                if (toRet.contains(aux) == false) {
                    toRet.add(aux);
                    addChildClasses(toRet, aux);
                }

            }
            // Many-to-one relations are followed by the same rule, so parent classes with a
            // cascade are collected too.
            if (manyToOne != null && ((manyToOne.cascade() != null && manyToOne.cascade().length > 0) || cascade != null)) {
                String aux;
                if (manyToOne.targetEntity() != null && manyToOne.targetEntity().getCanonicalName().equalsIgnoreCase("void") == false) {
                    aux = manyToOne.targetEntity().getCanonicalName();
                } else {
                    aux = m.getReturnType().getCanonicalName();
                }
                if (toRet.contains(aux) == false) {
                    toRet.add(aux);
                    addChildClasses(toRet, aux);
                }
            }
        }
        return toRet;
    }

    /**
     * Loads the class by name only to obtain its description from ToolReflections; the item stores
     * the name string, not the Class. A name that is not on the classpath throws
     * ClassNotFoundException.
     */
    private ConfigLogUsuariosClasses getTransformedClass(String s) throws ClassNotFoundException {
        ConfigLogUsuariosClasses vo = new ConfigLogUsuariosClasses();
        Class c = Class.forName(s);
        String descricao = ToolReflections.getDescName(c);
        vo.setDescricao(descricao);
        vo.setClasse(s);
        return vo;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Adds nothing to the base delete.
        super.deleteAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // Shown only if the base confirm returns without an exception; it tells the user to leave
        // the system for the changes to take effect.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }
}
