/*
 * Builds a company of its own with RH settings and three employees: one with an admission
 * pre-event, one without, and one dismissed who has a rescission. It logs in as that company,
 * opens the eSocial repository screen, chooses production and clicks the button for events not
 * generated. It then waits for the table and checks what each row stands for, in order. Each
 * object saved goes into CRIADOS and is deleted in reverse after the class, and the logged company
 * is put back in the finally block.
 */
package mentor.gui.frame.rh.qualificacaocadastral.repositorioeventos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;

import contato.swing.ContatoButton;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The eSocial repository screen, opened from the menu for a company of its own (with its RH
 * settings, whose eSocial options the search reads): searching the
 * events not generated lists its pre-events not sent, then its employees at work without the
 * pre-event of their admission and its rescissions without one.
 */
public class RepositorioEventosESocialFrameTest {

    /**
     * Shared by every test of the class, in the order of saving.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Each object is saved in a unit of work of its own and recorded for apagar. Callers save what
     * an object refers to before the object, since apagar deletes in reverse.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // In reverse order the pre-event and rescission go before the employees, the employees
            // before their people, and the RH settings before the company. merge gives each stored
            // object an instance of this session to delete.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
    }

    /**
     * The person is saved first, then the employee. A null demissao leaves the employee at work.
     */
    private static Colaborador colaborador(Empresa empresa, String nome, Date demissao) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setEmpresa(empresa);
        c.setDataDemissao(demissao);
        return salvar(c);
    }

    @Test
    public void listaEventosNaoGeradosDaEmpresa() throws Exception {
        TelasTeste.entrar();
        Empresa modelo = StaticObjects.getLogedEmpresa();
        Pessoa p = new Pessoa();
        // The nanoTime suffix keeps the company name unique from run to run.
        p.setNome("EMPRESA ESOCIAL " + System.nanoTime());
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        salvar(rh);
        Colaborador semEvento = colaborador(empresa, "ANA SEM EVENTO", null);
        Colaborador comEvento = colaborador(empresa, "BIA COM EVENTO", null);
        Colaborador demitido = colaborador(empresa, "CAIO DEMITIDO", new Date());
        EsocPreEvento admissao = new EsocPreEvento();
        admissao.setEmpresa(empresa);
        admissao.setColaborador(comEvento);
        // An inclusion pre-event in production for BIA, so her admission has its pre-event, not
        // sent.
        admissao.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value);
        admissao.setEventoProdRestritaProducao(ConstantsESocial.EVENTO_PRODUCAO);
        admissao.setDataCadastro(new Date());
        salvar(admissao);
        Recisao recisao = new Recisao();
        recisao.setEmpresa(empresa);
        recisao.setColaborador(demitido);
        salvar(recisao);

        // The screen is opened under the new company; modelo is restored in finally.
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();
        try {
            RepositorioEventosESocialFrame tela = abrir(RepositorioEventosESocialFrame.class);
            ContatoTable tabela = campo(tela, "tblEventos");
            naEdt(() -> {
                ((ContatoRadioButton) campo(tela, "rdbProducao")).setSelected(true);
                ((ContatoButton) campo(tela, "btnEventosNaoGerados")).doClick();
            });
            // The test waits for the table to get rows. If none come, the failure shows the
            // messages collected.
            assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !tabela.getObjects().isEmpty()));
            List<Object> linhas = new ArrayList<Object>();
            // A row whose pre-event is tied to a rescission is reported by the rescission, any
            // other by its employee, so all three kinds compare in one list.
            for (Object o : tabela.getObjects()) {
                EsocPreEvento pre = ((EsocEvento) o).getPreEvento();
                linhas.add(pre.getRecisao() != null ? pre.getRecisao() : pre.getColaborador());
            }
            // CAIO, who has a dismissal date, shows up only through his rescission, after the
            // pre-event not sent and the employee without one.
            assertEquals(Arrays.asList(comEvento, semEvento, recisao), linhas);
        } finally {
            StaticObjects.setLogedEmpresa(modelo);
            StaticObjects.clear();
        }
    }
}
