/*
 * Maps table item_remessa_folha_cnab. Each row holds a Colaborador, a payment date and a Double
 * amount. It also holds optional references to an AdiantamentoSalario, FeriasColaborador,
 * MovimentoFolha, Recisao and Salario13oColaborador. It links the RemessaFolhaCnab and
 * RetornoFolhaCnab rows and a list of OcorrRetCnabFolha entries. Its Titulo is saved along with it
 * through a cascade. Identity for equals and hashCode rests on the database id only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "item_remessa_folha_cnab")
public class ItemRemessaFolhaCnab implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_remessa_folha_cnab")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_adiantamento_salario")
    private AdiantamentoSalario adiantamentoSalario;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day in the Date set here is
     * dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPgto;

    @ManyToOne
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    @ManyToOne
    @JoinColumn(name = "id_movimento_folha")
    private MovimentoFolha movimentoFolha;

    /**
     * Many-to-many through join table item_remessa_folha_cnab_ocorr_ret_cnab_folha. The field
     * starts null rather than empty, so check it or set a list before iterating.
     */
    @ManyToMany
    @JoinTable(name = "item_remessa_folha_cnab_ocorr_ret_cnab_folha", joinColumns = @JoinColumn(name = "id_item_remessa_folha_cnab"), inverseJoinColumns = @JoinColumn(name = "id_ocorr_ret_cnab_folha"))
    private List<OcorrRetCnabFolha> ocorrRetCnabFolha;

    @ManyToOne
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    @ManyToOne
    @JoinColumn(name = "id_remessa_folha_cnab")
    private RemessaFolhaCnab remessaFolhaCnab;

    @ManyToOne
    @JoinColumn(name = "id_retorno_folha_cnab")
    private RetornoFolhaCnab retornoFolhaCnab;

    @ManyToOne
    @JoinColumn(name = "id_salario13o_colaborador")
    private Salario13oColaborador salario13oColaborador;

    /**
     * Stored unchecked. Nothing in this class relates this code to which of the optional source
     * references is set.
     */
    private Short tipoEvento;

    /**
     * Hibernate SAVE_UPDATE cascade: saving or updating this row also saves or updates the
     * referenced Titulo, so a new Titulo can be attached without persisting it first. This is the
     * only reference in the class with a cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private Titulo titulo;

    /**
     * Held as a Double and stored as given, with no rounding in this class.
     */
    private Double valorPgto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AdiantamentoSalario getAdiantamentoSalario() {
        return adiantamentoSalario;
    }

    public void setAdiantamentoSalario(AdiantamentoSalario adiantamentoSalario) {
        this.adiantamentoSalario = adiantamentoSalario;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataPgto() {
        return dataPgto;
    }

    public void setDataPgto(Date dataPgto) {
        this.dataPgto = dataPgto;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public List<OcorrRetCnabFolha> getOcorrRetCnabFolha() {
        return ocorrRetCnabFolha;
    }

    /**
     * The list passed in becomes the mapped collection itself, not a copy, so later changes to
     * that list are what the join table reflects.
     */
    public void setOcorrRetCnabFolha(List<OcorrRetCnabFolha> ocorrRetCnabFolha) {
        this.ocorrRetCnabFolha = ocorrRetCnabFolha;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    /**
     * Writes the owning foreign key id_remessa_folha_cnab, which is how a line is attached to its
     * remittance.
     */
    public void setRemessaFolhaCnab(RemessaFolhaCnab remessaFolhaCnab) {
        this.remessaFolhaCnab = remessaFolhaCnab;
    }

    public RetornoFolhaCnab getRetornoFolhaCnab() {
        return retornoFolhaCnab;
    }

    public void setRetornoFolhaCnab(RetornoFolhaCnab retornoFolhaCnab) {
        this.retornoFolhaCnab = retornoFolhaCnab;
    }

    public Salario13oColaborador getSalario13oColaborador() {
        return salario13oColaborador;
    }

    public void setSalario13oColaborador(Salario13oColaborador salario13oColaborador) {
        this.salario13oColaborador = salario13oColaborador;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValorPgto() {
        return valorPgto;
    }

    public void setValorPgto(Double valorPgto) {
        this.valorPgto = valorPgto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved line with a null id never equals another object, even another unsaved line,
        // so two new lines added to a set both stay in it.
        if (!(other instanceof ItemRemessaFolhaCnab) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemRemessaFolhaCnab) other).getIdentificador()).isEquals();
    }

    /**
     * Id 7 gives 17*37+7 = 636, and a null id gives 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
