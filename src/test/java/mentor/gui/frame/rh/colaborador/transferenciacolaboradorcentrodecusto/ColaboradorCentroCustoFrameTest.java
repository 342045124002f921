/*
 * Checks the cost-centre transfer screen against the database: setup saves two cost centres, an
 * employee in the first and his first transfer record to it dated 1 February 2024. The test fills
 * the screen with a transfer to the second centre dated 1 June 2024, confirms it, and reads the
 * employee's cost centre with a query after the save and again after deleting that transfer,
 * expecting the second centre and then the first.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The transfer of an employee to another cost centre, opened from the menu: saved through the
 * screen, it moves the employee to the new cost centre; deleted, it brings him back to the cost
 * centre of his earlier transfer.
 */
public class ColaboradorCentroCustoFrameTest {

    /**
     * The employee and the two cost centres are saved once in salvarColaborador and shared with
     * the test and centroCustoDoColaborador.
     */
    private static Colaborador colaborador;
    private static CentroCusto origem;
    private static CentroCusto destino;

    @BeforeClass
    public static void salvarColaborador() throws Exception {
        TelasTeste.entrar();
        // All rows go in one unit of work, each after the rows it references.
        CoreBdUtil.getInstance().executeWork(s -> {
            origem = new CentroCusto();
            origem.setNome("Oficina");
            s.save(origem);
            destino = new CentroCusto();
            destino.setNome("Expedicao");
            s.save(destino);
            Pessoa p = new Pessoa();
            p.setNome("Transferido Centro Custo");
            s.save(p);
            colaborador = new Colaborador();
            colaborador.setPessoa(p);
            colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
            colaborador.setCentroCusto(origem);
            s.save(colaborador);
            // The earlier transfer, to origem on 1 February 2024, which deleting the later one
            // must fall back to.
            ColaboradorCentroCusto primeira = new ColaboradorCentroCusto();
            primeira.setColaborador(colaborador);
            primeira.setCentroCusto(origem);
            primeira.setPeriodo(DateUtil.strToDate("01/02/2024"));
            s.save(primeira);
            return null;
        });
    }

    @Test
    public void transferenciaSalvaMudaOCentroDeCustoEExcluidaVolta() throws Exception {
        ColaboradorCentroCustoFrame tela = abrir(ColaboradorCentroCustoFrame.class);
        assertNotNull(tela);
        ColaboradorCentroCusto transferencia = new ColaboradorCentroCusto();
        transferencia.setColaborador(colaborador);
        transferencia.setCentroCusto(destino);
        transferencia.setPeriodo(DateUtil.strToDate("01/06/2024"));
        transferencia.setObservacao("Remanejamento");
        // Round trip through the fields, so what is validated and saved is what the screen holds;
        // isValidBeforeSave must accept it before confirmAction runs.
        naEdt(() -> {
            tela.setCurrentObject(transferencia);
            tela.currentObjectToScreen();
            tela.screenToCurrentObject();
            assertTrue(tela.isValidBeforeSave());
            tela.confirmAction();
        });
        // After confirmAction the current object is the saved transfer, which must now have an
        // identifier.
        ColaboradorCentroCusto salva = (ColaboradorCentroCusto) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador());
        assertEquals(destino.getIdentificador(), centroCustoDoColaborador());

        // Deleting the June transfer must put the employee back in origem and remove its row.
        naEdt(() -> tela.deleteAction());
        assertEquals(origem.getIdentificador(), centroCustoDoColaborador());
        assertEquals(0L, ((Number) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select count(*) from ColaboradorCentroCusto m where m.identificador = :id")
                .setParameter("id", salva.getIdentificador()).uniqueResult())).longValue());
    }

    /**
     * Reads only the cost centre's id with a fresh query, so the result reflects the database
     * rather than the static Colaborador object.
     */
    private static Long centroCustoDoColaborador() throws Exception {
        return (Long) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select c.centroCusto.identificador from Colaborador c where c.identificador = :id")
                .setParameter("id", colaborador.getIdentificador()).uniqueResult());
    }
}
