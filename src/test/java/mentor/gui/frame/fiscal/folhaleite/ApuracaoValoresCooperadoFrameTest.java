package mentor.gui.frame.fiscal.folhaleite;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The closing of the cooperative members' values on the screen opened from the menu: a member's
 * open titles due in the period, what the company owes it less what it owes; saved with its
 * titles.
 */
public class ApuracaoValoresCooperadoFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static TipoCooperado tipo;
    private static Cooperado cooperado;
    private static Long apuracao;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            tipo = new TipoCooperado();
            tipo.setDescricao("Produtor de leite");
            tipo.setDataCadastro(new Date());
            criar(s, tipo);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Cooperado Leite");
            pessoa.setAtivo((short) 1);
            pessoa.setDataCadastro(new Date());
            criar(s, pessoa);
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            cliente.setEmpresa(empresa);
            cliente.setDataCadastro(new Date());
            criar(s, cliente);
            cooperado = new Cooperado();
            cooperado.setCliente(cliente);
            cooperado.setTipoCooperado(tipo);
            cooperado.setDataCadastro(new Date());
            criar(s, cooperado);
            titulo(s, empresa, pessoa, (short) 0, 500.0, 500.0, data(2001, 9, 10));
            titulo(s, empresa, pessoa, (short) 1, 200.0, 150.0, data(2001, 9, 30));
            titulo(s, empresa, pessoa, (short) 0, 80.0, 0.0, data(2001, 9, 15));
            titulo(s, empresa, pessoa, (short) 0, 90.0, 90.0, data(2001, 10, 1));
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (apuracao != null) {
                s.delete(s.get(ApuracaoValoresCooperados.class, apuracao));
                s.flush();
            }
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            return null;
        });
    }

    @Test
    public void apuraOsTitulosEmAbertoDoPeriodoESalva() throws Exception {
        ApuracaoValoresCooperadoFrame tela = abrir(ApuracaoValoresCooperadoFrame.class);
        assertNotNull(tela);
        ContatoTable valores = campo(tela, "tblValoresCooperados");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "contatoDateTextField1")).setDate(data(2001, 9, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 9, 30));
            ((ContatoComboBox) campo(tela, "cmbTipoCooperado")).setSelectedItem(tipo);
            ((ContatoButton) campo(tela, "btnCalcularValores")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !valores.getObjects().isEmpty()));
        ItemApuracaoValoresCooperados item = (ItemApuracaoValoresCooperados) valores.getObjects().get(0);
        assertEquals(cooperado.getIdentificador(), item.getCooperado().getIdentificador());
        assertEquals(2, item.getTitulos().size());
        assertEquals(350.0, item.getValor(), 0.001);

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        apuracao = ((ApuracaoValoresCooperados) tela.getCurrentObject()).getIdentificador();
        assertNotNull(TelasTeste.MENSAGENS.toString(), apuracao);
        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        ApuracaoValoresCooperados salva = (ApuracaoValoresCooperados) s.get(ApuracaoValoresCooperados.class, apuracao);
        assertEquals(350.0, salva.getValoresCooperados().get(0).getValor(), 0.001);
        assertEquals(2, salva.getValoresCooperados().get(0).getTitulos().size());
    }

    private static void titulo(Session s, Empresa empresa, Pessoa pessoa, short pagRec, Double valor, Double saldo, Date vencimento) {
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setPagRec(pagRec);
        t.setValor(valor);
        t.setValorSaldo(saldo);
        t.setDataCadastro(new Date());
        t.setDataEmissao(vencimento);
        t.setDataVencimento(vencimento);
        criar(s, t);
    }

    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }
}
