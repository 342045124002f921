/*
 * Persists one FeriasColaborador record: its gozo, retorno and pagamento dates, day counts, avos
 * values and several amounts. It is linked to a PeriodoAqFeriasColab, a PeriodoFerias and an
 * ItemMovimentoFolha. Three collections use join tables of their own, and mediaFeriasColaborador
 * is the inverse of a feriasColaborador field on MediaFeriasColaborador. Only itemMovimentoFerias
 * and mediaFeriasColaborador cascade, so all other linked rows must already exist. No field is
 * computed from another, and equality uses the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ferias_colaborador")
public class FeriasColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ferias_colaborador")
    private Long identificador;

    /**
     * avosDec is a Double while numeroAvos is an Integer, and the class stores both without
     * relating them.
     */
    private Double avosDec;

    private Integer diaslicencaRemunerada;

    /**
     * The join table ferias_colaborador_media13ferias holds one row per link. Without cascade,
     * each Media13oSalarioColaborador must already be saved, and removing this record deletes only
     * the link rows. The list is null on a new instance until it is set or loaded.
     */
    @ManyToMany
    @JoinTable(name = "ferias_colaborador_media13ferias", joinColumns = @JoinColumn(name = "id_ferias_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_media13o_salario_colaborador"))
    private List<Media13oSalarioColaborador> media13ferias;

    private Integer numeroAvos;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    private Double vlrLiquidoAddDec;

    private Double vrIrrfFerias;

    private Double vrLiquidoFerias;

    /**
     * All three DATE fields drop the time of day. Nothing here checks that dataGozoInicial comes
     * before dataGozoFinal or dataRetorno.
     */
    @Temporal(TemporalType.DATE)
    private Date dataGozoFinal;

    @Temporal(TemporalType.DATE)
    private Date dataRetorno;

    @Temporal(TemporalType.DATE)
    private Date dataGozoInicial;

    /**
     * diasFaltosos is typed Long while the other whole-day counts are Integer. diasJaGozadosFerias
     * below is a Double, so it can hold a fraction of a day.
     */
    private Long diasFaltosos;

    private Integer diasGozoFerias;

    private Double diasJaGozadosFerias;

    /**
     * Cascade ALL on a many-to-many means that saving this record saves new ItemMovimentoFerias
     * rows through the join table, and removing it removes those items along with the link rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "ferias_colaborador_item_movimento_ferias", joinColumns = @JoinColumn(name = "id_ferias_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_item_movimento_ferias"))
    private List<ItemMovimentoFerias> itemMovimentoFerias;

    private Double maiorSalario;

    /**
     * Each MediaFeriasColaborador must have its feriasColaborador set to this record for the link
     * to be stored. Cascade ALL saves and removes those rows together with this one.
     */
    @OneToMany(mappedBy = "feriasColaborador", cascade = CascadeType.ALL)
    private List<MediaFeriasColaborador> mediaFeriasColaborador;

    /**
     * This link and the PeriodoFerias and ItemMovimentoFolha links below have no cascade, so each
     * target must already be persistent.
     */
    @ManyToOne
    @JoinColumn(name = "id_periodo_aq_ferias_colab")
    private PeriodoAqFeriasColab periodoAqFeriasColab;

    /**
     * Links go through ferias_colaborador_rubricas_ferias. With no cascade, each RubricasFerias
     * must exist beforehand, and only the link rows follow this record's removal.
     */
    @ManyToMany
    @JoinTable(name = "ferias_colaborador_rubricas_ferias", joinColumns = @JoinColumn(name = "id_ferias_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_rubricas_ferias"))
    private List<RubricasFerias> rubricasFerias;

    @ManyToOne
    @JoinColumn(name = "id_periodo_ferias")
    private PeriodoFerias periodoFerias;

    @ManyToOne
    @JoinColumn(name = "id_item_movimento_folha")
    private ItemMovimentoFolha itemMovimentoFolha;

    public Date getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Date dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataGozoFinal() {
        return dataGozoFinal;
    }

    public void setDataGozoFinal(Date dataGozoFinal) {
        this.dataGozoFinal = dataGozoFinal;
    }

    public Date getDataGozoInicial() {
        return dataGozoInicial;
    }

    public void setDataGozoInicial(Date dataGozoInicial) {
        this.dataGozoInicial = dataGozoInicial;
    }

    public Long getDiasFaltosos() {
        return diasFaltosos;
    }

    public void setDiasFaltosos(Long diasFaltosos) {
        this.diasFaltosos = diasFaltosos;
    }

    public Integer getDiasGozoFerias() {
        return diasGozoFerias;
    }

    public void setDiasGozoFerias(Integer diasGozoFerias) {
        this.diasGozoFerias = diasGozoFerias;
    }

    /**
     * This only stores the value. No other day count or date is updated from it.
     */
    public void setDiasJaGozadosFerias(Double diasJaGozadosFerias) {
        this.diasJaGozadosFerias = diasJaGozadosFerias;
    }

    public List<ItemMovimentoFerias> getItemMovimentoFerias() {
        return itemMovimentoFerias;
    }

    public void setItemMovimentoFerias(List<ItemMovimentoFerias> itemMovimentoFerias) {
        this.itemMovimentoFerias = itemMovimentoFerias;
    }

    public void setMaiorSalario(Double maiorSalario) {
        this.maiorSalario = maiorSalario;
    }

    public List<MediaFeriasColaborador> getMediaFeriasColaborador() {
        return mediaFeriasColaborador;
    }

    public void setMediaFeriasColaborador(List<MediaFeriasColaborador> mediaFeriasColaborador) {
        this.mediaFeriasColaborador = mediaFeriasColaborador;
    }

    public PeriodoAqFeriasColab getPeriodoAqFeriasColab() {
        return periodoAqFeriasColab;
    }

    public void setPeriodoAqFeriasColab(PeriodoAqFeriasColab periodoAqFeriasColab) {
        this.periodoAqFeriasColab = periodoAqFeriasColab;
    }

    /**
     * This replaces the list reference. Any RubricasFerias in the new list must already be saved,
     * since this relation does not cascade.
     */
    public void setRubricasFerias(List<RubricasFerias> rubricasFerias) {
        this.rubricasFerias = rubricasFerias;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public List<RubricasFerias> getRubricasFerias() {
        return rubricasFerias;
    }

    public Double getVlrLiquidoAddDec() {
        return vlrLiquidoAddDec;
    }

    public void setVlrLiquidoAddDec(Double vlrLiquidoAddDec) {
        this.vlrLiquidoAddDec = vlrLiquidoAddDec;
    }

    public Double getVrIrrfFerias() {
        return vrIrrfFerias;
    }

    public void setVrIrrfFerias(Double vrIrrfFerias) {
        this.vrIrrfFerias = vrIrrfFerias;
    }

    public Double getVrLiquidoFerias() {
        return vrLiquidoFerias;
    }

    public void setVrLiquidoFerias(Double vrLiquidoFerias) {
        this.vrLiquidoFerias = vrLiquidoFerias;
    }

    public Double getAvosDec() {
        return avosDec;
    }

    public void setAvosDec(Double avosDec) {
        this.avosDec = avosDec;
    }

    public Integer getDiaslicencaRemunerada() {
        return diaslicencaRemunerada;
    }

    public void setDiaslicencaRemunerada(Integer diaslicencaRemunerada) {
        this.diaslicencaRemunerada = diaslicencaRemunerada;
    }

    public Double getMaiorSalario() {
        return maiorSalario;
    }

    public List<Media13oSalarioColaborador> getMedia13ferias() {
        return media13ferias;
    }

    public void setMedia13ferias(List<Media13oSalarioColaborador> media13ferias) {
        this.media13ferias = media13ferias;
    }

    public Integer getNumeroAvos() {
        return numeroAvos;
    }

    public void setNumeroAvos(Integer numeroAvos) {
        this.numeroAvos = numeroAvos;
    }

    public PeriodoFerias getPeriodoFerias() {
        return periodoFerias;
    }

    public void setPeriodoFerias(PeriodoFerias periodoFerias) {
        this.periodoFerias = periodoFerias;
    }

    public ItemMovimentoFolha getItemMovimentoFolha() {
        return itemMovimentoFolha;
    }

    public void setItemMovimentoFolha(ItemMovimentoFolha itemMovimentoFolha) {
        this.itemMovimentoFolha = itemMovimentoFolha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A record without an identifier is equal to nothing but itself.
        if (!(other instanceof FeriasColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FeriasColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the identifier feeds the hash, so a new record's hash changes when it is inserted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
