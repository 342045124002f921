package mentor.gui.frame.rh.segurancatrabalho.equipamento;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementor.model.vo.ParametrizacaoEquipamentoSeguranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The delivery of safety equipment to an employee, searched on its screen opened from the menu:
 * the equipment of the employee's function never delivered, due after its useful life from the
 * delivery, and the replacement of a delivered one that is due.
 */
public class ControleEntregaEquipamentoFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    private static ItemEquipamento equipamento(String nome, long vidaUtil, Cor cor) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setAtivo((short) 1);
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setCor(cor);
        g.setAtivo((short) 1);
        salvar(g);
        ItemEquipamento i = new ItemEquipamento();
        i.setProduto(p);
        i.setVidaUtil(vidaUtil);
        return i;
    }

    @Test
    public void buscaOsEquipamentosDaFuncaoEOsVencidos() throws Exception {
        Cor cor = new Cor();
        cor.setNome("PRETA");
        cor = salvar(cor);
        Funcao funcao = new Funcao();
        funcao.setDescricao("SOLDADOR " + System.nanoTime());
        funcao = salvar(funcao);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("DANIEL DA SOLDA");
        pessoa = salvar(pessoa);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setFuncao(funcao);
        colaborador = salvar(colaborador);
        ItemEquipamento luva = equipamento("LUVA DE RASPA", 30, cor);
        ItemEquipamento mascara = equipamento("MASCARA DE SOLDA", 180, cor);
        ParametrizacaoEquipamentoSeguranca param = new ParametrizacaoEquipamentoSeguranca();
        param.setDescricao("EPI DO SOLDADOR");
        param.setEmpresa(StaticObjects.getLogedEmpresa());
        param.setFuncao(new ArrayList<Funcao>(Arrays.asList(funcao)));
        param.setItemEquipamento(new ArrayList<ItemEquipamento>(Arrays.asList(luva, mascara)));
        luva.setParametrizacaoEquipamentoSeguranca(param);
        mascara.setParametrizacaoEquipamentoSeguranca(param);
        param = salvar(param);
        luva = param.getItemEquipamento().get(0);
        mascara = param.getItemEquipamento().get(1);
        ControleEntregaEquipamento anterior = new ControleEntregaEquipamento();
        anterior.setColaborador(colaborador);
        anterior.setEmpresa(StaticObjects.getLogedEmpresa());
        anterior.setDataCadastro(new Date());
        anterior.setDataEntrega(DateUtil.strToDate("01/07/2024"));
        ItemControleEquipamento entregue = new ItemControleEquipamento();
        entregue.setControleEntregaEquipamento(anterior);
        entregue.setItemEquipamento(mascara);
        entregue.setDataVencimento(DateUtil.strToDate("27/12/2024"));
        anterior.setItemControleEquipamentos(new ArrayList<ItemControleEquipamento>(Arrays.asList(entregue)));
        anterior = salvar(anterior);
        entregue = anterior.getItemControleEquipamentos().get(0);

        ControleEntregaEquipamentoFrame tela = abrir(ControleEntregaEquipamentoFrame.class);
        AutoCompleteSearchColaboradorEntityFrame pnlColaborador = campo(tela, "pnlColaborador");
        ContatoDateTextField txtDataEntrega = campo(tela, "txtDataEntrega");
        ContatoButton pesquisar = campo(tela, "btnPesquisarItemControleEquipamento");
        MentorTable itens = campo(tela, "tblItemEquipamento");
        Colaborador c = colaborador;
        naEdt(() -> {
            pnlColaborador.setCurrentObject(c);
            txtDataEntrega.setDate(DateUtil.strToDate("02/01/2025"));
            tela.actionPerformed(new ActionEvent(pesquisar, ActionEvent.ACTION_PERFORMED, null));
        });

        List<ItemControleEquipamento> linhas = itens.getObjects();
        assertEquals(2, linhas.size());
        assertEquals(luva.getIdentificador(), linhas.get(0).getItemEquipamento().getIdentificador());
        assertEquals(DateUtil.strToDate("31/01/2025"), linhas.get(0).getDataVencimento());
        assertNull(campo(linhas.get(0), "itemAnterior"));
        assertEquals(entregue.getIdentificador(), ((ItemControleEquipamento) campo(linhas.get(1), "itemAnterior")).getIdentificador());
        assertEquals(DateUtil.strToDate("25/06/2025"), linhas.get(1).getDataVencimento());
    }
}
