/*
 * Serves two steps for an ECF record. calcularLivroCaixaQ100 derives the cash book rows from the
 * entries. gerarArquivo walks the fixed block order, writes each block into one ArquivoSped and
 * closes it with a count taken from the line total before the block. Blocks 0, Q and Y read the
 * record's own fields and lists. Every other block gets only its opening and closing lines, and
 * block 9 is left to encerrar. The version-specific entry points all produce the same file.
 */
package mentorcore.service.impl.spedecf;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfPagRecExterior;
import com.touchcomp.basementor.model.vo.SpedEcf;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.sped.ArquivoSped;

import static mentorcore.utilities.impl.sped.ArquivoSped.data;
import static mentorcore.utilities.impl.sped.ArquivoSped.digitos;
import static mentorcore.utilities.impl.sped.ArquivoSped.valor;

/**
 * The SPED ECF (Escrituração Contábil Fiscal) of a company: the cash book (register Q100) from
 * the entries of the chosen accounts, and the file of the record, in the layout of its version:
 * block 0 (opening, parameters, company, signatories), the cash book, the payments and receipts
 * abroad (Y520), the blocks with no data of their own declared empty, and block 9 with the count
 * of each register and of the lines.
 */
public class ServiceSpedEcf extends CoreService {

    /**
     * The order of the blocks in the file. gerarArquivo writes them in exactly this sequence.
     */
    private static final String[] BLOCOS = {"0", "C", "E", "J", "K", "L", "M", "N", "P", "Q", "T", "U", "V", "W", "X", "Y", "9"};

    /**
     * The entries of the period (of the record's company) on the accounts of the cash book, in
     * date order: a debit to one of them is money in, a credit money out; an entry between two of
     * them moves nothing and is left out. Each row carries the running balance.
     */
    public List<SecfLivroCaixa> calcularLivroCaixaQ100(CoreRequestContext request) {
        SpedEcf spedEcf = (SpedEcf) request.getAttribute("spedEcf");
        List<PlanoConta> contas = new ArrayList<>();
        // With no cash-book accounts the result is an empty list and no query runs.
        if (spedEcf.getPlanoContaLivroCaixa() != null) {
            for (PlanoContaLivroCaixa p : spedEcf.getPlanoContaLivroCaixa()) {
                contas.add(p.getPlanoConta());
            }
        }
        List<SecfLivroCaixa> livro = new ArrayList<>();
        if (contas.isEmpty()) {
            return livro;
        }
        // The entries touch a cash-book account on either side, within the record's dates and
        // company. They are sorted by date and then identifier so the running balance follows the
        // book's order.
        List<Lancamento> lancamentos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Lancamento l where l.dataLancamento between :inicio and :fim and l.loteContabil.empresa = :empresa"
                        + " and (l.planoContaDeb in (:contas) or l.planoContaCred in (:contas)) order by l.dataLancamento, l.identificador")
                .setParameter("inicio", spedEcf.getDataInicial())
                .setParameter("fim", spedEcf.getDataFinal())
                .setParameter("empresa", spedEcf.getEmpresa())
                .setParameterList("contas", contas).list();
        double saldo = 0.0;
        for (Lancamento l : lancamentos) {
            // Both true means a transfer between two cash-book accounts, so nothing moves. That
            // entry is skipped and takes no index.
            boolean entrada = contas.contains(l.getPlanoContaDeb());
            boolean saida = contas.contains(l.getPlanoContaCred());
            if (entrada == saida) {
                continue;
            }
            SecfLivroCaixa s = new SecfLivroCaixa();
            // Indexes run 1, 2, 3 over the kept rows only, so skipped entries leave no gaps.
            s.setIndice(livro.size() + 1);
            s.setManual((short) 0);
            s.setData(l.getDataLancamento());
            s.setHistorico(l.getHistorico());
            s.setValorEntrada(entrada ? l.getValor() : 0.0);
            s.setValorSaida(saida ? l.getValor() : 0.0);
            // The balance starts at zero for the period. An entry in of 100 and then one out of 30
            // give rows ending at 100 and 70.
            saldo += s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(saldo);
            s.setSpedEcf(spedEcf);
            livro.add(s);
        }
        return livro;
    }

    /**
     * Every version entry runs the same generator, so the layout comes from the record's data,
     * such as the version code in 0000.
     */
    public File gerarArquivoSpedEcf001(CoreRequestContext request) throws IOException {
        return gerarArquivo(request);
    }

    public File gerarArquivoSpedEcf002(CoreRequestContext request) throws IOException {
        return gerarArquivo(request);
    }

    public File gerarArquivoSpedEcf003(CoreRequestContext request) throws IOException {
        return gerarArquivo(request);
    }

    public File gerarArquivoSpedEcf004(CoreRequestContext request) throws IOException {
        return gerarArquivo(request);
    }

    public File gerarArquivoSpedEcf005(CoreRequestContext request) throws IOException {
        return gerarArquivo(request);
    }

    /**
     * Writes the record "spedEcf" to the file "arquivo" (ISO-8859-1, one register a line, fields
     * between bars).
     */
    private File gerarArquivo(CoreRequestContext request) throws IOException {
        SpedEcf vo = (SpedEcf) request.getAttribute("spedEcf");
        File arquivo = (File) request.getAttribute("arquivo");
        ArquivoSped a = new ArquivoSped();
        for (String bloco : BLOCOS) {
            // Line count before the block. The X990 line counts the block's lines plus itself, so
            // an empty block such as C001 and C990 reports "2".
            int inicio = a.getQuantidadeLinhas();
            if ("0".equals(bloco)) {
                bloco0(a, vo);
            } else if ("Q".equals(bloco)) {
                blocoQ(a, vo);
            } else if ("Y".equals(bloco)) {
                blocoY(a, vo);
            } else if ("9".equals(bloco)) {
                // Block 9 is handed to encerrar. continue skips the X990 line that every other
                // block receives.
                a.encerrar();
                continue;
            } else {
                // Blocks with no data of their own get only the opening with indicator "1" (no
                // data) and their closing.
                a.linha(bloco + "001", "1");
            }
            a.linha(bloco + "990", String.valueOf(a.getQuantidadeLinhas() - inicio + 1));
        }
        return a.gravar(arquivo);
    }

    private void bloco0(ArquivoSped a, SpedEcf vo) {
        Pessoa pessoa = vo.getEmpresa().getPessoa();
        Complemento comp = pessoa.getComplemento();
        // A "0" is put in front of the version code, so a code "5" is written "05". Optional codes
        // leave the field empty when unset.
        a.linha("0000", "LECF", "0" + vo.getVersao().getCodigo(), digitos(comp != null ? comp.getCnpj() : null), pessoa.getNome(),
                vo.getIndicadorInicioPeriodo() != null ? vo.getIndicadorInicioPeriodo().getCodigo() : null,
                vo.getIndicadorSituacaoEspecial() != null ? vo.getIndicadorSituacaoEspecial().getCodigo() : null,
                valor(vo.getPatrimonioRemanescente()), data(vo.getDataSituacaoEspecial()), data(vo.getDataInicial()), data(vo.getDataFinal()),
                simNao(vo.getTipoArquivo()), vo.getNrReciboAnterior(), vo.getTipoECF() != null ? vo.getTipoECF().getCodigo() : null,
                vo.getCodigoIdentificacaoSCP());
        // Block 0 always has data, so its indicator is "0".
        a.linha("0001", "0");
        // An apuração type of 1 is written "T" and any other value "A"; null leaves the field
        // empty.
        a.linha("0010", null, simNao(vo.getOptanteRefis()), simNao(vo.getOptantePaes()),
                vo.getFormaTributacaoLucro() != null ? vo.getFormaTributacaoLucro().getCodigo() : null,
                vo.getTipoApuracao() == null ? null : (vo.getTipoApuracao() == 1 ? "T" : "A"),
                vo.getQualificaoPessoaJuridica() != null ? vo.getQualificaoPessoaJuridica().getCodigo() : null,
                vo.getFormaTributacaoPeriodo() != null ? vo.getFormaTributacaoPeriodo().getCodigo() : null, null,
                vo.getTipoEscrituracao() != null ? vo.getTipoEscrituracao().getCodigo() : null,
                vo.getTipoPessoaJuridica() != null ? vo.getTipoPessoaJuridica().getCodigo() : null,
                vo.getExistenciaAtividadeTributadaIPPJ() != null ? vo.getExistenciaAtividadeTributadaIPPJ().getCodigo() : null,
                vo.getApuracaoCSLL() != null ? vo.getApuracaoCSLL().getCodigo() : null,
                simNao(vo.getOptanteExtincaoRTT()), simNao(vo.getDiferencaContabilidade()));
        // Indicators with null write empty fields. Every simNao flag writes "S" or "N", and two
        // positions are always "N".
        a.linha("0020", vo.getIndicadorAliquotaCSLL() != null ? String.valueOf(vo.getIndicadorAliquotaCSLL()) : null,
                vo.getIndicadorQuantidadeSCJP() != null ? String.valueOf(vo.getIndicadorQuantidadeSCJP()) : null,
                simNao(vo.getIndicadorAdministradoraFundos()), simNao(vo.getIndicadorParticipacaoConsorcios()),
                simNao(vo.getIndicadorOperacoesExterior()), simNao(vo.getIndicadorOperacaoVinculada()),
                simNao(vo.getIndicadorPessoaJuridicaEnquadrada()), simNao(vo.getIndicadorParticipacoesExterior()),
                simNao(vo.getIndicadorAtividadeRural()), simNao(vo.getIndicadorLucroExploracao()),
                simNao(vo.getIndicadorReducaoIsencaoImposto()), simNao(vo.getIndicadorFinor()),
                simNao(vo.getIndicadorDoacoesCampanhas()), simNao(vo.getIndicadorParticipacoesColigadas()),
                simNao(vo.getIndicadorVendasExportacao()), simNao(vo.getIndicadorRecebimentosExterior()),
                simNao(vo.getIndicadorAtivosExterior()), simNao(vo.getIndicadorComercialExportadora()),
                simNao(vo.getIndicadorPagtoExterior()), simNao(vo.getIndicadorComercioEletronico()),
                simNao(vo.getIndicadorRoyaltiesRecebidos()), simNao(vo.getIndicadorRoyaltiesPagos()),
                simNao(vo.getIndicadorRendimentosServicos()), simNao(vo.getIndicadorPagamentosRemessas()),
                simNao(vo.getIndicadorInovacaoTecnologica()), simNao(vo.getIndicadorCapacitacaoInformatica()), "N",
                simNao(vo.getIndicadorPoloIndustrial()), simNao(vo.getIndicadorZonaProcExportacao()), "N");
        Endereco end = pessoa.getEndereco();
        Cidade cidade = end != null ? end.getCidade() : null;
        // CNAE, CEP and phone keep only their digits. A missing address or city leaves its fields
        // empty.
        a.linha("0030", vo.getTabelaDinamicaNaturezaJudidica() != null ? vo.getTabelaDinamicaNaturezaJudidica().getCodigo() : null,
                comp != null && comp.getCnae() != null ? digitos(comp.getCnae().getCodigo()) : null,
                end != null ? end.getLogradouro() : null, end != null ? end.getNumero() : null, end != null ? end.getComplemento() : null,
                end != null ? end.getBairro() : null, cidade != null && cidade.getUf() != null ? cidade.getUf().getSigla() : null,
                cidade != null ? cidade.getCodIbge() : null, digitos(end != null ? end.getCep() : null),
                digitos(comp != null ? comp.getFone1() : null), comp != null ? comp.getEmailPrincipal() : null);
        if (vo.getAssinanteArqSpedEcf() != null) {
            for (SecfAssinanteArq s : vo.getAssinanteArqSpedEcf()) {
                // One 0930 per signatory of the record. The function field holds the code of the
                // signatory's role.
                a.linha("0930", s.getNome(), digitos(s.getCpf()),
                        s.getFuncaoAssinanteSpedEcf() != null ? s.getFuncaoAssinanteSpedEcf().getCodigo() : null,
                        s.getCrc(), s.getEmail(), digitos(s.getTelefone()));
            }
        }
    }

    private void blocoQ(ArquivoSped a, SpedEcf vo) {
        List<SecfLivroCaixa> livro = vo.getLivroCaixa() != null ? vo.getLivroCaixa() : new ArrayList<>();
        // The indicator is inverted against the content: "1" when the cash book is empty, "0" when
        // it has rows. A null list counts as empty.
        a.linha("Q001", livro.isEmpty() ? "1" : "0");
        for (SecfLivroCaixa s : livro) {
            // The book is written as stored in the record, in list order with its own index and
            // running balance. It is not recalculated here.
            a.linha("Q100", data(s.getData()), s.getIndice() != null ? String.valueOf(s.getIndice()) : null, s.getHistorico(),
                    valor(s.getValorEntrada()), valor(s.getValorSaida()), valor(s.getSaldoFinal()));
        }
    }

    private void blocoY(ArquivoSped a, SpedEcf vo) {
        List<SecfPagRecExterior> pagRec = vo.getRegistrosY520() != null ? vo.getRegistrosY520() : new ArrayList<>();
        // As in block Q, an empty or null list gives indicator "1" and writes no Y520.
        a.linha("Y001", pagRec.isEmpty() ? "1" : "0");
        for (SecfPagRecExterior s : pagRec) {
            // The type is written as its number. The two fields after the country name are always
            // empty.
            a.linha("Y520", s.getTipoPagRec() != null ? String.valueOf(s.getTipoPagRec()) : null, s.getNomePais(), null, null, valor(s.getValor()));
        }
    }

    private static String simNao(Short flag) {
        // Only a flag of 1 gives "S". Null, 0 and any other value give "N".
        return (flag != null) && (flag == 1) ? "S" : "N";
    }
}
