/*
 * Checks the balance column that the third-party grade table model shows on a return still being
 * typed. The test saves a colour, a grade, a third party's entry that received 100, and two
 * returns against that entry, one of them deactivated. It then builds an unsaved return line
 * pointing at the entry and reads row 0, column 3. Every saved entity goes into CRIADOS, which the
 * class teardown deletes.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The third-party stock balance the note item's grade table shows for a return: the quantity the
 * third party's note brought in, less what the returns already sent back, the deactivated return
 * left aside.
 */
public class GradeEstNotaSaldoTercTableModelTest {

    /**
     * Holds entities in save order, so deleting from the end removes each grade item before the
     * entry it points at.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge gives this session's managed instance of an object saved in an earlier
                // unit of work, and delete then removes that instance.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static void devolucao(EstoqueTerceiros mae, GradeCor grade, double quantidade, Short desativada) throws Exception {
        EstoqueTerceiros e = new EstoqueTerceiros();
        e.setEstoqueTerceirosMae(mae);
        // Dated one day back, so the return comes after the entry, which is dated five days back.
        e.setData(new Date(System.currentTimeMillis() - 86400000L));
        e.setDesativaMovTerceiros(desativada);
        salvar(e);
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setGradeCor(grade);
        g.setQuantidade(quantidade);
        g.setEstoqueTerceiros(e);
        salvar(g);
        // The entry is saved before its grade item because the item points at it. The link from
        // the entry back to the item can only be set and merged after that.
        e.setGradeItemNotaPropria(g);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(e));
    }

    @Test
    public void saldoDeTerceirosDaNotaDeEntrada() throws Exception {
        Cor cor = new Cor();
        cor.setNome("AZUL");
        GradeCor grade = new GradeCor();
        grade.setCor(salvar(cor));
        salvar(grade);
        EstoqueTerceiros entrada = new EstoqueTerceiros();
        entrada.setData(new Date(System.currentTimeMillis() - 5 * 86400000L));
        salvar(entrada);
        GradeItemNotaTerceiros recebida = new GradeItemNotaTerceiros();
        recebida.setGradeCor(grade);
        recebida.setQuantidade(100.0);
        recebida.setEstoqueTerceiros(entrada);
        salvar(recebida);
        entrada.setGradeItemNotaTerceiros(recebida);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(entrada));
        devolucao(entrada, grade, 30.0, null);
        // Trace: 100 received less the active return's 30 gives the expected 70. If the
        // deactivated return's 20 were also subtracted, the column would read 50.
        devolucao(entrada, grade, 20.0, (short) 1);

        // The return being typed points at the third party's entry.
        EstoqueTerceiros nova = new EstoqueTerceiros();
        nova.setEstoqueTerceirosMae(entrada);
        GradeItemNotaFiscalPropria linha = new GradeItemNotaFiscalPropria();
        linha.setGradeCor(grade);
        linha.setEstoqueTerceiros(nova);
        // Neither the line nor its return is saved; only the link to the entry and the shared
        // grade tie them to the stored movements.
        GradeEstNotaSaldoTercTableModel model = new GradeEstNotaSaldoTercTableModel(new ArrayList<>(Arrays.asList(linha)), 0, 0, null, new Date());
        assertEquals(70.0, (Double) model.getValueAt(0, 3), 0.0001);
    }
}
