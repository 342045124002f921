package mentor.gui;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.configuracoes.group.GroupFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of a new installation that rest on the seed alone: the user groups screen lists the
 * seeded classifications of the modules and, under one, a module registered in it, a person's address picks its town from the seeded
 * towns through the finder, and a screen's Find searches its records.
 */
public class NovaInstalacaoTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void gruposDeUsuariosComAsClassificacoesDosModulos() throws Exception {
        // a module registered on its screen under the last classification
        String modulo = "MODULO CLASSIFICADO " + System.nanoTime();
        ModuloSistemaFrame modulos = abrir(ModuloSistemaFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(modulos, "txtDescricao")).setText(modulo);
            ContatoComboBox c = campo(modulos, "cmbClassificacaoModulo");
            c.setSelectedIndex(c.getItemCount() - 1);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        Object salvo = modulos.getCurrentObject();
        MENSAGENS.clear();
        GroupFrame tela = abrir(GroupFrame.class);
        assertNotNull(MENSAGENS.toString(), tela);
        ContatoComboBox classificacoes = campo(tela, "cmbClassificacaoModulo");
        List<String> itens = new ArrayList<>();
        for (int i = 0; i < classificacoes.getItemCount(); i++) {
            itens.add(classificacoes.getItemAt(i).toString());
        }
        assertTrue(itens.toString(), itens.contains("CADASTROS") && itens.contains("RELATÓRIOS"));
        // choosing one searches the modules of that classification
        naEdt(() -> classificacoes.setSelectedIndex(itens.size() - 1));
        assertEquals("[]", MENSAGENS.toString());
        ContatoComboBox doGrupo = campo(tela, "cmbModulo");
        List<String> listados = new ArrayList<>();
        for (int i = 0; i < doGrupo.getItemCount(); i++) {
            listados.add(doGrupo.getItemAt(i).toString());
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(salvo));
            return null;
        });
        assertTrue(listados.toString(), listados.contains(modulo));
    }

    @Test
    public void pessoaComEnderecoEmCampinas() throws Exception {
        String nome = "PESSOA DE CAMPINAS " + System.nanoTime();
        PessoaFrame tela = abrir(PessoaFrame.class);
        EnderecoFrame endereco = campo(tela, "pnlEndereco");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtNome")).setText(nome);
            ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Rua Barão de Jaguara");
            ((ContatoTextField) campo(endereco, "txtNumero")).setText("900");
            ((ContatoTextField) campo(endereco, "txtBairro")).setText("Centro");
        });
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Campo Cidade do endereço é obrigatório."));
        TelasTeste.escolherNoFinder(Cidade.class, "descricao", "Campinas");
        naEdt(() -> ((SearchEntityFrame) campo(endereco, "pnlCidade")).getBtnPesquisar().doClick());
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        Pessoa salva = CoreBdUtil.getInstance().executeWork(s -> (Pessoa) s.createQuery("from Pessoa p join fetch p.endereco e join fetch e.cidade c join fetch c.uf"
                + " where p.nome = :n").setParameter("n", nome).uniqueResult());
        assertNotNull(MENSAGENS.toString(), salva);
        assertEquals("3509502", salva.getEndereco().getCidade().getCodIbgeCompleto());
        assertEquals("SP", salva.getEndereco().getCidade().getUf().getSigla());
        CoreBdUtil.getInstance().executeWork(s -> {
            Pessoa p = s.get(Pessoa.class, salva.getIdentificador());
            s.createQuery("delete from LogPessoa l where l.pessoa = :p").setParameter("p", p).executeUpdate();
            s.delete(p);
            s.delete(p.getEndereco());
            if (p.getComplemento() != null) {
                s.delete(p.getComplemento());
            }
            return null;
        });
    }

    /**
     * The Find of a screen whose entity the seed gives no search definition (the freight types):
     * the finder offers its identifier and description, and a record searched by its description
     * is shown on the screen.
     */
    @Test
    public void pesquisaDaTelaPelaDescricao() throws Exception {
        String descricao = "FRETE PESQUISADO " + System.nanoTime();
        mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame tela = abrir(mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText(descricao);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
        });
        List<String> campos = new ArrayList<>();
        TelasTeste.aoAbrir(mentor.gui.frame.framework.finder.FinderFrame.class, w -> {
            try {
                ContatoComboBox lista = campo(w, "cmbCampos");
                for (int i = 0; i < lista.getItemCount(); i++) {
                    campos.add(((com.touchcomp.basementor.model.vo.SearchClassField) lista.getItemAt(i)).getPathField());
                    if ("descricao".equals(campos.get(i))) {
                        lista.setSelectedIndex(i);
                    }
                }
                ((mentor.gui.components.swing.mutablecomp.MutableComponent) campo(w, "txtValor")).setValue(descricao);
                ((javax.swing.AbstractButton) campo(w, "btnExecuteQuery")).doClick();
                ((javax.swing.AbstractButton) campo(w, "btnSelectAll")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Pesquisar [Alt + 0]").doClick());
        assertEquals(MENSAGENS.toString(), Arrays.asList("identificador", "descricao"), campos);
        assertEquals(descricao, ((com.touchcomp.basementor.model.vo.TipoFrete) tela.getCurrentObject()).getDescricao());
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(tela.getCurrentObject()));
            return null;
        });
    }
}
