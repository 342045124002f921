/*
 * Maps a salario13o_colaborador row tying one Colaborador to an Ano13oSalario and an
 * ItemMovimentoFolha, with a payment date, the count nrAvos, two Double amounts and a many-to-many
 * list of Media13oSalarioColaborador rows. Every field is a nullable reference or wrapper filled
 * through its setter, and equality and hashing rest on the generated key only.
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

@Entity
@Table(name = "salario13o_colaborador")
public class Salario13oColaborador implements Serializable {

    /**
     * Generated on insert with IDENTITY, so null before the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_salario13o_colaborador")
    private Long identificador;

    /**
     * Foreign key id_item_movimento_folha; the default optional setting lets it stay null.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_movimento_folha")
    private ItemMovimentoFolha itemMovimentoFolha;

    /**
     * Foreign key id_ano13_salario linking the row to its Ano13oSalario.
     */
    @ManyToOne
    @JoinColumn(name = "id_ano13_salario")
    private Ano13oSalario ano13Salario;

    /**
     * Foreign key id_colaborador; like the other references here, it is not cascaded, so the
     * Colaborador must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * DATE keeps only the day, so any time of day set here is lost after reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * This side owns the join table salario13o_colaborador_media13salario, writing pairs of
     * id_salario13o_colaborador and id_media13o_salario_colaborador; with no cascade each listed
     * row must already exist, and the list is null until set or loaded.
     */
    @ManyToMany
    @JoinTable(name = "salario13o_colaborador_media13salario", joinColumns = @JoinColumn(name = "id_salario13o_colaborador"), inverseJoinColumns = @JoinColumn(name = "id_media13o_salario_colaborador"))
    private List<Media13oSalarioColaborador> media13salario;

    /**
     * Integer wrapper, so an unset count reads as null and unboxing it in arithmetic throws
     * NullPointerException.
     */
    private Integer nrAvos;

    /**
     * Wrapper Double with a default column name; null when unset.
     */
    private Double valorMaiorSalario;

    /**
     * Also a nullable Double mapped by the default naming; nothing here derives it from the other
     * amounts.
     */
    private Double vrLiquido;

    public Double getVrLiquido() {
        return vrLiquido;
    }

    public void setVrLiquido(Double vrLiquido) {
        this.vrLiquido = vrLiquido;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public List<Media13oSalarioColaborador> getMedia13salario() {
        return media13salario;
    }

    public void setMedia13salario(List<Media13oSalarioColaborador> media13salario) {
        this.media13salario = media13salario;
    }

    public Integer getNrAvos() {
        return nrAvos;
    }

    public void setNrAvos(Integer nrAvos) {
        this.nrAvos = nrAvos;
    }

    public Double getValorMaiorSalario() {
        return valorMaiorSalario;
    }

    public void setValorMaiorSalario(Double valorMaiorSalario) {
        this.valorMaiorSalario = valorMaiorSalario;
    }

    public Ano13oSalario getAno13Salario() {
        return ano13Salario;
    }

    public void setAno13Salario(Ano13oSalario ano13Salario) {
        this.ano13Salario = ano13Salario;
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
        // Instances without an id never equal another object; saved ones match on id only.
        if (!(other instanceof Salario13oColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Salario13oColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes when the id is assigned, so re-add instances to hash-based collections
        // after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
