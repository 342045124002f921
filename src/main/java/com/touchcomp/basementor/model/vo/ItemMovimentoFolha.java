/*
 * Holds one line of a payroll sheet: an employee event with its reference and value, plus links to
 * the records it was taken from or produced, such as holiday, rescission and ItemMovimentoFolhaDec
 * items, pre-events, negative-balance pre-events, hour-bank integrations and time-clock
 * integrations. Links marked SAVE_UPDATE are written together with the item when it is saved; the
 * other links are not cascaded and must already be persisted. Equality and hashing use only the
 * database-generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_movimento_folha")
public class ItemMovimentoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_movimento_folha")
    private Long identificador;

    private Short lancado;

    /**
     * Starts at 0 on every new instance, so a new item stores 0 rather than null unless set;
     * lancado above has no default and starts null.
     */
    private Short alterarEventoAtestado = 0;

    /**
     * CascadeType.ALL on a many-to-many: persisting, merging or removing this item does the same
     * to each linked integration entity, not only to its join-table row. The list starts empty, so
     * getIntegracoes returns an empty list rather than null on a new item unless setIntegracoes is
     * given null.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "item_movimento_folha_integracoes", joinColumns = @JoinColumn(name = "id_item_movimento_folha"), inverseJoinColumns = @JoinColumn(name = "id_item_integracao_bd_horas"))
    private List<ItemIntegracaoBdHoras> integracoes = new ArrayList<ItemIntegracaoBdHoras>();

    // A thirteenth salary advance sheet marks the item it takes in as posted, saved with it.
    @ManyToOne
    @JoinColumn(name = "id_item_mov_dec")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private ItemMovimentoFolhaDec itemMovDec;

    /**
     * preEventoGer has no cascade and no getter here, while preEventoOri below is saved along with
     * the item; both map the same entity type to separate columns.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_evento_ger")
    private PreEventoColaborador preEventoGer;

    @ManyToOne
    @JoinColumn(name = "id_pre_evento_ori")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private PreEventoColaborador preEventoOri;

    /**
     * Two separate links to PreEventoSaldoNegativo, neither cascaded and both with setters only in
     * this class.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_evt_saldo_sal_dest")
    private PreEventoSaldoNegativo preEvtSaldoSalDest;

    @ManyToOne
    @JoinColumn(name = "id_pre_evt_saldo_sal_orig")
    private PreEventoSaldoNegativo preEvtSaldoSalOrig;

    // The calculation makes events of its own for a sheet (union contribution, hour bank), saved
    // with their item.
    @ManyToOne
    @JoinColumn(name = "id_evento_colaborador")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private EventoColaborador eventoColaborador;

    /**
     * Boxed Short flags, null on a new item until set.
     */
    private Short geraFeriDecRec;

    private Short informarReferencia;

    private Short informarValor;

    // The period opening links the holidays' items it takes in, saved with it.
    @ManyToOne
    @JoinColumn(name = "id_item_ferias_folha")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private ItemFeriasFolha itemFeriasFolha;

    // A complementary sheet marks the rescission item it takes in as posted, saved with it.
    @ManyToOne
    @JoinColumn(name = "id_item_mov_rescisao")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private ItemMovimentoRescisao itemMovRescisao;

    /**
     * Unlike integracoes, this list has no initializer and no cascade: it is null on a new item
     * until set or loaded, and the linked integrations must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "item_movimento_folha_itens_ponto_folha", joinColumns = @JoinColumn(name = "id_item_movimento_folha"), inverseJoinColumns = @JoinColumn(name = "id_item_integracao_ponto_folha"))
    private List<ItemIntegracaoPontoFolha> itensPontoFolha;

    /**
     * Owning side of the link to the sheet; setting it here is what fills id_movimento_folha, and
     * nothing is cascaded to the sheet.
     */
    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    private Double referencia;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public Short getGeraFeriDecRec() {
        return geraFeriDecRec;
    }

    public void setGeraFeriDecRec(Short geraFeriDecRec) {
        this.geraFeriDecRec = geraFeriDecRec;
    }

    public Short getInformarReferencia() {
        return informarReferencia;
    }

    public void setInformarReferencia(Short informarReferencia) {
        this.informarReferencia = informarReferencia;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public ItemFeriasFolha getItemFeriasFolha() {
        return itemFeriasFolha;
    }

    public void setItemFeriasFolha(ItemFeriasFolha itemFeriasFolha) {
        this.itemFeriasFolha = itemFeriasFolha;
    }

    /**
     * This column and ItemMovimentoRescisao.itemOrigem are separate foreign keys, one in each
     * table; setting one does not set the other.
     */
    public void setItemMovRescisao(ItemMovimentoRescisao itemMovRescisao) {
        this.itemMovRescisao = itemMovRescisao;
    }

    public List<ItemIntegracaoPontoFolha> getItensPontoFolha() {
        return itensPontoFolha;
    }

    public void setItensPontoFolha(List<ItemIntegracaoPontoFolha> itensPontoFolha) {
        this.itensPontoFolha = itensPontoFolha;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getAlterarEventoAtestado() {
        return alterarEventoAtestado;
    }

    public void setAlterarEventoAtestado(Short alterarEventoAtestado) {
        this.alterarEventoAtestado = alterarEventoAtestado;
    }

    public List<ItemIntegracaoBdHoras> getIntegracoes() {
        return integracoes;
    }

    public void setIntegracoes(List<ItemIntegracaoBdHoras> integracoes) {
        this.integracoes = integracoes;
    }

    /**
     * itemMovDec here and ItemMovimentoFolhaDec.itemOrigem are independent foreign keys, one per
     * table, so linking both ways takes both setters.
     */
    public void setItemMovDec(ItemMovimentoFolhaDec itemMovDec) {
        this.itemMovDec = itemMovDec;
    }

    public ItemMovimentoRescisao getItemMovRescisao() {
        return itemMovRescisao;
    }

    public void setPreEventoGer(PreEventoColaborador preEventoGer) {
        this.preEventoGer = preEventoGer;
    }

    public PreEventoColaborador getPreEventoOri() {
        return preEventoOri;
    }

    public void setPreEventoOri(PreEventoColaborador preEventoOri) {
        this.preEventoOri = preEventoOri;
    }

    public void setPreEvtSaldoSalDest(PreEventoSaldoNegativo preEvtSaldoSalDest) {
        this.preEvtSaldoSalDest = preEvtSaldoSalDest;
    }

    public void setPreEvtSaldoSalOrig(PreEventoSaldoNegativo preEvtSaldoSalOrig) {
        this.preEvtSaldoSalOrig = preEvtSaldoSalOrig;
    }

    public Short getLancado() {
        return lancado;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id makes the item equal only to itself; saved items match by id alone, whatever
        // their values or links.
        if (!(other instanceof ItemMovimentoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemMovimentoFolha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the id, so all unsaved items share it and it changes when the insert
        // assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
