/*
 * Checks which production routes and which grade formulations the two table cell editors offer for
 * a sub-order's grade. Before the tests, the logged company's PCP options get the route filter by
 * company set to 1; when the company has no options, a record with every writable Short and
 * Integer property at 0 is created first. After the tests, that record is deleted or its previous
 * flag restored, and every entity saved through salvar is deleted in reverse order. Each test puts
 * one sub-order in a one-row table, asks the editor for its component at row 0, column 0, and
 * compares the combo's items in order.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoTable;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import mentor.gui.TelasTeste;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The route chosen for a sub-order in the line production planning's table: the editor offers the
 * active routes of the sub-order's grade, of the logged company when the PCP options filter the
 * routes by company, the latest linked first.
 */
public class RoteiroProdLinProdTableCellEditorTest {

    /**
     * Every entity saved through salvar, in the order saved; sair walks it from last to first so
     * links such as RoteiroProducaoGrCor are deleted before the route and grade they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Set only when entrar had to create the options record; a non-null value tells sair to delete
     * that record instead of restoring the flag.
     */
    private static OpcoesPCP opcoes;
    /**
     * The route filter flag as it was before entrar set it to 1, put back by sair when the options
     * already existed.
     */
    private static Short filtroAnterior;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        OpcoesPCP op = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        boolean nova = op == null;
        if (nova) {
            op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    // The casts to Object keep the conditional from promoting both branches to
                    // int, so a Short property gets a short 0 and an Integer property an int 0.
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
        }
        // Read before the flag is overwritten; for a new record it is the 0 set just above.
        filtroAnterior = op.getFiltrarRoteiroProducaoPorEmpresa();
        op.setFiltrarRoteiroProducaoPorEmpresa((short) 1);
        op = (OpcoesPCP) Service.simpleSave(new CoreBaseDAO(), op);
        if (nova) {
            opcoes = op;
        }
        StaticObjects.clear();
    }

    @AfterClass
    public static void sair() throws Exception {
        // The options are looked up again by company rather than reused from entrar.
        OpcoesPCP op = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes != null) {
            Service.simpleDelete(new CoreBaseDAO(), op);
        } else {
            op.setFiltrarRoteiroProducaoPorEmpresa(filtroAnterior);
            Service.simpleSave(new CoreBaseDAO(), op);
        }
        // Each object is merged into this session and the attached copy deleted, newest first.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        // The object is saved in its own unit of work and recorded only after the save returns.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * A route counts as one of the grade's routes only through the RoteiroProducaoGrCor saved
     * here, which links it to the grade.
     */
    private static RoteiroProducao roteiro(String descricao, GradeCor grade, Empresa empresa, short ativo) throws Exception {
        RoteiroProducao r = new RoteiroProducao();
        r.setDescricao(descricao);
        r.setEmpresa(empresa);
        r.setAtivo(ativo);
        salvar(r);
        RoteiroProducaoGrCor g = new RoteiroProducaoGrCor();
        g.setGradeCor(grade);
        g.setRoteiroProducao(r);
        salvar(g);
        return r;
    }

    @Test
    public void roteirosAtivosDaGradeNaEmpresa() throws Exception {
        // Four routes share this grade: two active of the logged company, one inactive, and one of
        // another company; only the first two should be offered, the one saved last first.
        GradeCor grade = salvar(new GradeCor());
        Empresa outra = salvar(new Empresa());
        RoteiroProducao antigo = roteiro("CORTE E COSTURA", grade, StaticObjects.getLogedEmpresa(), (short) 1);
        roteiro("INATIVO", grade, StaticObjects.getLogedEmpresa(), (short) 0);
        roteiro("FILIAL", grade, outra, (short) 1);
        RoteiroProducao novo = roteiro("CORTE A LASER", grade, StaticObjects.getLogedEmpresa(), (short) 1);
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setGradeCor(grade);

        List<Object> oferecidos = new ArrayList<>();
        TelasTeste.naEdt(() -> {
            ContatoTable tabela = new ContatoTable();
            tabela.setModel(new StandardTableModel(new ArrayList<>(Arrays.asList(sub))));
            // The value argument is null, so the choices depend only on the sub-order set in row 0
            // of the table's model.
            JComboBox combo = (JComboBox) new RoteiroProdLinProdTableCellEditor(new JComboBox()).getTableCellEditorComponent(tabela, null, true, 0, 0);
            for (int i = 0; i < combo.getModel().getSize(); i++) {
                oferecidos.add(((RoteiroProducao) combo.getModel().getElementAt(i)).getIdentificador());
            }
        });
        // "CORTE A LASER" was saved after "CORTE E COSTURA", so its identifier leads the list.
        assertEquals(List.of(novo.getIdentificador(), antigo.getIdentificador()), oferecidos);
    }

    /**
     * The formulation editor of the plan's rows offers the active formulations of the row's grade,
     * the principal first; the inactive one is left out.
     */
    @Test
    public void formulacoesAtivasDaGradePrincipalPrimeiro() throws Exception {
        GradeCor grade = salvar(new GradeCor());
        List<com.touchcomp.basementor.model.vo.GradeFormulaProduto> formulas = new ArrayList<>();
        for (short i = 0; i < 3; i++) {
            com.touchcomp.basementor.model.vo.GradeFormulaProduto f = new com.touchcomp.basementor.model.vo.GradeFormulaProduto();
            f.setGradeCor(grade);
            f.setDescricao("FORMULA " + i);
            // Of formulas 0, 1 and 2, only 1 is principal and only 2 is inactive; the expected
            // list is 1, then 0.
            f.setFormulacaoPrincipal((short) (i == 1 ? 1 : 0));
            f.setAtivo((short) (i == 2 ? 0 : 1));
            formulas.add(salvar(f));
        }
        SubdivisaoOSProdLinhaProd sub = new SubdivisaoOSProdLinhaProd();
        sub.setGradeCor(grade);

        List<Object> oferecidos = new ArrayList<>();
        TelasTeste.naEdt(() -> {
            ContatoTable tabela = new ContatoTable();
            tabela.setModel(new StandardTableModel(new ArrayList<>(Arrays.asList(sub))));
            JComboBox combo = (JComboBox) new FormulaGradeCorTableCellEditor(new JComboBox()).getTableCellEditorComponent(tabela, null, true, 0, 0);
            for (int i = 0; i < combo.getModel().getSize(); i++) {
                oferecidos.add(combo.getModel().getElementAt(i));
            }
        });
        assertEquals(List.of(formulas.get(1), formulas.get(0)), oferecidos);
    }
}
