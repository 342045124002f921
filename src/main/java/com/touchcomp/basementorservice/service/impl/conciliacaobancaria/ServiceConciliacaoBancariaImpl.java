/*
 * Builds a day-by-day bank reconciliation from an OFX statement file and the account's bank
 * movements, and saves or deletes that reconciliation. conciliarExtrato reads the file and parses
 * its transactions with lerOFX and its ledger balance with saldoLedger. It can trim both to the
 * chosen period, then loads the account's movements and their earlier balance and hands everything
 * to montarDias. montarDias uses dia to put statement items and movements into one day object per
 * calendar day, can pair equal items, and runs both balances forward day by day.
 * salvarConciliacaoBancaria and excluirConciliacaoBancaria call marcarMovimentos inside a unit of
 * work before persisting.
 */
package com.touchcomp.basementorservice.service.impl.conciliacaobancaria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.ofxexception.ExceptionArquivoOFX;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConciliacaoBancaria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.file.ToolFile;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.springframework.stereotype.Service;

@Service
public class ServiceConciliacaoBancariaImpl extends ServiceGenericImpl implements ServiceConciliacaoBancaria {

    /**
     * Values of the debit/credit flag: a negative statement amount becomes DEBITO and any other
     * becomes CREDITO, matching the movement balance query, where 1 counts as credit.
     */
    private static final short DEBITO = 0;
    private static final short CREDITO = 1;
    /**
     * Captures the body of each STMTTRN block lazily, so consecutive blocks match separately;
     * DOTALL lets a block span lines, and tag case is ignored.
     */
    private static final Pattern TRANSACAO = Pattern.compile("<STMTTRN>(.*?)</STMTTRN>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    /**
     * A transaction of the statement.
     */
    static class Lancamento {

        /**
         * Midnight of the posting day, because only the first eight characters (yyyyMMdd) are
         * parsed.
         */
        Date data;
        /**
         * Signed as in the file: negative for debits.
         */
        double valor;
        String descricao;
    }

    @Override
    public List<ConciliacaoBancariaDia> conciliarExtrato(File arquivo, EnumConstantsMentorSimNao conciliar, Date dataInicial, Date dataFinal,
            ContaValores contaValores, EnumConstantsMentorSimNao filtrarMovimentosArquivoPeriodo) throws ExceptionIO, ExceptionArquivoOFX {
        String ofx = ToolFile.getConteudoArquivo(arquivo);
        List<Lancamento> extrato = lerOFX(ofx);
        // Both bounds are cut to the start of their day; movements are later fetched up to, but
        // excluding, the day after fim, so the whole final day counts.
        Date inicio = ToolDate.lowDateTime(dataInicial);
        Date fim = ToolDate.lowDateTime(dataFinal);
        Double saldoFinal = saldoLedger(ofx);
        if (filtrarMovimentosArquivoPeriodo == EnumConstantsMentorSimNao.SIM) {
            // Takes the file's ledger balance back to the end of the period: a ledger of 1000 with
            // a 150 credit dated after fim gives 850. Dates compare by day because transaction
            // dates are midnight.
            if (saldoFinal != null) {
                for (Lancamento l : extrato) {
                    if (l.data.after(fim)) {
                        saldoFinal -= l.valor;
                    }
                }
            }
            // Removal comes after the balance adjustment, which still needs the transactions dated
            // after the period.
            extrato.removeIf(l -> l.data.before(inicio) || l.data.after(fim));
        }
        List<MovimentoBancario> movimentos = list("from MovimentoBancario m where m.contaValor = :conta and m.dataLancamento >= :inicio and m.dataLancamento < :fim",
                MovimentoBancario.class, "conta", contaValores, "inicio", inicio, "fim", ToolDate.nextDays(fim, 1));
        // Net of all earlier movements, with credits (debCred 1) added and debits subtracted; the
        // sum is null when there are none, hence the 0.0 below.
        Double anterior = first("select sum(case when m.debCred = 1 then m.valor else -m.valor end) from MovimentoBancario m"
                + " where m.contaValor = :conta and m.dataLancamento < :inicio", Double.class, "conta", contaValores, "inicio", inicio);
        return montarDias(extrato, saldoFinal, movimentos, anterior != null ? anterior : 0.0, conciliar == EnumConstantsMentorSimNao.SIM, contaValores);
    }

    /**
     * The transactions of an OFX file (date, signed amount, memo or name).
     */
    static List<Lancamento> lerOFX(String ofx) throws ExceptionArquivoOFX {
        List<Lancamento> ret = new ArrayList<>();
        Matcher m = TRANSACAO.matcher(ofx);
        while (m.find()) {
            String t = m.group(1);
            Lancamento l = new Lancamento();
            String data = campo(t, "DTPOSTED");
            String valor = campo(t, "TRNAMT");
            // Both tags are required; a missing one aborts the whole file instead of skipping the
            // transaction.
            if (data == null || valor == null) {
                throw new ExceptionArquivoOFX("Transação do arquivo OFX sem data ou valor: " + t.trim());
            }
            try {
                // Only the date part is parsed, so any time or zone suffix is ignored; a value
                // shorter than eight characters raises StringIndexOutOfBoundsException, caught
                // below.
                l.data = new SimpleDateFormat("yyyyMMdd").parse(data.substring(0, 8));
            } catch (ParseException | StringIndexOutOfBoundsException ex) {
                throw new ExceptionArquivoOFX("Data inválida no arquivo OFX: " + data, ex);
            }
            try {
                // A decimal comma is accepted: -12,50 becomes -12.5.
                l.valor = Double.parseDouble(valor.replace(',', '.'));
            } catch (NumberFormatException ex) {
                throw new ExceptionArquivoOFX("Valor inválido no arquivo OFX: " + valor, ex);
            }
            String memo = campo(t, "MEMO");
            // MEMO is preferred; descricao stays null when neither tag is present.
            l.descricao = memo != null ? memo : campo(t, "NAME");
            ret.add(l);
        }
        return ret;
    }

    /**
     * Returns the text after the first <tag> in the block, up to the next '<' or line break, so
     * both closed and unclosed tags work; returns null when the tag is absent. The pattern is
     * compiled on every call.
     */
    private static String campo(String bloco, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">([^<\\r\\n]*)", Pattern.CASE_INSENSITIVE).matcher(bloco);
        return m.find() ? m.group(1).trim() : null;
    }

    /**
     * Returns the amount of the first BALAMT after LEDGERBAL, with a comma taken as the decimal
     * point, or null when there is no ledger balance. A non-numeric amount makes Double.valueOf
     * throw NumberFormatException, which is not wrapped.
     */
    private static Double saldoLedger(String ofx) {
        Matcher m = Pattern.compile("<LEDGERBAL>.*?<BALAMT>([^<\\r\\n]*)", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(ofx);
        return m.find() ? Double.valueOf(m.group(1).trim().replace(',', '.')) : null;
    }

    /**
     * Days in order; the statement's balance runs back from the final balance of the file (or
     * from zero), the movements' from their balance before the period.
     */
    static List<ConciliacaoBancariaDia> montarDias(List<Lancamento> extrato, Double saldoFinalExtrato, List<MovimentoBancario> movimentos,
            double saldoAnteriorMov, boolean conciliar, ContaValores conta) {
        // Keyed by start of day, so iteration and the returned list are in ascending date order.
        TreeMap<Date, ConciliacaoBancariaDia> dias = new TreeMap<>();
        double totalExtrato = 0;
        for (Lancamento l : extrato) {
            ItemConciliacaoExtrato item = new ItemConciliacaoExtrato();
            item.setDataMovimento(l.data);
            item.setDebCred(l.valor < 0 ? DEBITO : CREDITO);
            // The sign moves into the debit/credit flag, so the stored value is never negative.
            item.setValor(Math.abs(l.valor));
            item.setDescricao(l.descricao);
            item.setConciliado((short) 0);
            ConciliacaoBancariaDia dia = dia(dias, l.data, conta);
            item.setConciliacaoBancariaDia(dia);
            dia.getItemConciliacaoExtrato().add(item);
            // A signed sum, used below to derive the opening statement balance.
            totalExtrato += l.valor;
        }
        for (MovimentoBancario m : movimentos) {
            ItemConciliacaoMovimento item = new ItemConciliacaoMovimento();
            item.setMovimentoBancario(m);
            // The time is dropped so that a movement lands on the same day as the statement items
            // of that date.
            item.setDataMovimento(ToolDate.lowDateTime(m.getDataLancamento()));
            item.setConciliado((short) 0);
            ConciliacaoBancariaDia dia = dia(dias, item.getDataMovimento(), conta);
            item.setConciliacaoBancariaDia(dia);
            dia.getItemConciliacaoMovimento().add(item);
        }
        // Runs the file balance back over every transaction: a final 1000 with +300 on day 1 and
        // -100 on day 2 gives an opening 800, then 1100 after day 1 and 1000 after day 2. Without
        // a ledger balance the statement side starts at zero.
        double saldoExtrato = saldoFinalExtrato != null ? saldoFinalExtrato - totalExtrato : 0.0;
        double saldoMov = saldoAnteriorMov;
        List<ConciliacaoBancariaDia> ret = new ArrayList<>(dias.values());
        for (ConciliacaoBancariaDia dia : ret) {
            double credExt = 0;
            double debExt = 0;
            for (ItemConciliacaoExtrato e : dia.getItemConciliacaoExtrato()) {
                if (e.getDebCred() == CREDITO) {
                    credExt += e.getValor();
                } else {
                    debExt += e.getValor();
                }
                // Each statement item, in file order, takes the first still-free movement of the
                // same day with the same flag and a value within half a cent. The conciliado check
                // and the break keep the pairs one-to-one.
                if (conciliar) {
                    for (ItemConciliacaoMovimento m : dia.getItemConciliacaoMovimento()) {
                        if (m.getConciliado() == 0 && m.getMovimentoBancario().getDebCred() == e.getDebCred()
                                && Math.abs(m.getMovimentoBancario().getValor() - e.getValor()) < 0.005) {
                            m.setConciliado((short) 1);
                            e.setConciliado((short) 1);
                            break;
                        }
                    }
                }
            }
            double credMov = 0;
            double debMov = 0;
            for (ItemConciliacaoMovimento m : dia.getItemConciliacaoMovimento()) {
                if (m.getMovimentoBancario().getDebCred() == CREDITO) {
                    credMov += m.getMovimentoBancario().getValor();
                } else {
                    debMov += m.getMovimentoBancario().getValor();
                }
            }
            dia.setValorCreditosExtrato(credExt);
            dia.setValorDebitosExtrato(debExt);
            dia.setValorSaldoAnteriorExtrato(saldoExtrato);
            // Each day gets its balance before and after its own items, so one day's current
            // balance is the next day's previous one.
            saldoExtrato += credExt - debExt;
            dia.setValorSaldoAtualExtrato(saldoExtrato);
            dia.setValorCreditosMov(credMov);
            dia.setValorDebitosMov(debMov);
            dia.setValorSaldoAnteriorMov(saldoMov);
            saldoMov += credMov - debMov;
            dia.setValorSaldoAtualMov(saldoMov);
        }
        return ret;
    }

    private static ConciliacaoBancariaDia dia(TreeMap<Date, ConciliacaoBancariaDia> dias, Date data, ContaValores conta) {
        // Creates each day on first use with the account and empty item lists, so callers can add
        // items straight away.
        return dias.computeIfAbsent(ToolDate.lowDateTime(data), d -> {
            ConciliacaoBancariaDia dia = new ConciliacaoBancariaDia();
            dia.setContaValores(conta);
            dia.setItemConciliacaoExtrato(new LinkedList<>());
            dia.setItemConciliacaoMovimento(new LinkedList<>());
            return dia;
        });
    }

    @Override
    public ConciliacaoBancaria salvarConciliacaoBancaria(ConciliacaoBancaria conciliacao) {
        return executeWork(s -> {
            // Back references and movement flags are set before saveOrUpdate, so the graph being
            // saved already carries them.
            marcarMovimentos(conciliacao, true);
            s.saveOrUpdate(conciliacao);
            return conciliacao;
        });
    }

    @Override
    public void excluirConciliacaoBancaria(ConciliacaoBancaria conciliacao) {
        executeWork(s -> {
            marcarMovimentos(conciliacao, false);
            // merge returns the session-managed copy, which is what gets deleted; the movements
            // are released first.
            s.delete(s.merge(conciliacao));
            return null;
        });
    }

    /**
     * Links the days and items to the conciliation and flags (or frees) the conciliated movements.
     */
    private void marcarMovimentos(ConciliacaoBancaria conciliacao, boolean conciliado) {
        for (ConciliacaoBancariaDia dia : conciliacao.getConciliacaoBancariaDia()) {
            dia.setConciliacaoBancaria(conciliacao);
            dia.getItemConciliacaoExtrato().forEach(e -> e.setConciliacaoBancariaDia(dia));
            for (ItemConciliacaoMovimento m : dia.getItemConciliacaoMovimento()) {
                m.setConciliacaoBancariaDia(dia);
                // Only items paired in montarDias (conciliado 1) touch their movement, and a null
                // flag counts as unpaired; saving sets the movement's flag to 1 and deleting
                // resets it to 0.
                if (m.getConciliado() != null && m.getConciliado() == 1) {
                    m.getMovimentoBancario().setMovimentoConciliacao(conciliado ? (short) 1 : (short) 0);
                    getSession().saveOrUpdate(m.getMovimentoBancario());
                }
            }
        }
    }
}
