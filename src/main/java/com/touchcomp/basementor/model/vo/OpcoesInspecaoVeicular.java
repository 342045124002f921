/*
 * Stores per-company inspection settings in opcoes_inspecao_veicular: raw image bytes, a few
 * String numbers, a Short flag and four collections. Three one-to-many lists are owned here
 * through a foreign key column in each child table: persist, merge and remove cascade to them, and
 * orphan removal deletes a child dropped from its list. A fourth list links report options through
 * a join table, also with full cascade. Equality and hashing use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_inspecao_veicular")
public class OpcoesInspecaoVeicular implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_inspecao_veicular")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private byte[] imagemANTT;

    private byte[] imagemLFV;

    private byte[] imagemLIV;

    private byte[] imagemRNC;

    private byte[] imagemRNCVerso;

    private Short informarNumRPSManual;

    /**
     * These numbers are kept as String with no format or length check, so leading zeros or letters
     * are stored exactly as typed.
     */
    private String nrDescontaminador;

    private String nrLI;

    private String nrOIAPP;

    private String nrOIVA;

    /**
     * Cascade ALL on a many-to-many reaches the OpcoesRelatorioInspecaoVeicular entities
     * themselves, not just the link rows: a new one added to the list is persisted with this
     * entity, and removing this entity also removes the linked report option rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "opcoes_inspecao_veicular_opcoes_relatorio_inspecao_veicular", joinColumns = @JoinColumn(name = "id_opcoes_inspecao_veicular"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_relatorio_inspecao_veicular"))
    private List<OpcoesRelatorioInspecaoVeicular> opcoesRelatorioInspecaoVeicular;

    /**
     * Unidirectional one-to-many: the foreign key id_opcoes_inspecao_veicular sits in the child
     * table and is written from this side. An element removed from the list becomes an orphan and
     * is deleted at flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_opcoes_inspecao_veicular")
    private List<OpcoesInspecaoVeicularVencimentos> vencimentos;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_opcoes_inspecao_veicular")
    private List<NumeroOsPorTipoInspecao> numerosIniciaisOs;

    /**
     * Each child list uses a column of the same name in its own table, so the rows of the three
     * lists never mix.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_opcoes_inspecao_veicular")
    private List<OpcoesInspecaoTipoInspecaoContNumeracao> tiposInspecaoContNumeracao;

    /**
     * Returns the live list; adding to it or removing from it is how children are created or
     * deleted at the next flush of a managed entity.
     */
    public List<OpcoesInspecaoVeicularVencimentos> getVencimentos() {
        return vencimentos;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list also change
     * this entity's children.
     */
    public void setVencimentos(List<OpcoesInspecaoVeicularVencimentos> vencimentos) {
        this.vencimentos = vencimentos;
    }

    public List<NumeroOsPorTipoInspecao> getNumerosIniciaisOs() {
        return numerosIniciaisOs;
    }

    public void setNumerosIniciaisOs(List<NumeroOsPorTipoInspecao> numerosIniciaisOs) {
        this.numerosIniciaisOs = numerosIniciaisOs;
    }

    public List<OpcoesInspecaoTipoInspecaoContNumeracao> getTiposInspecaoContNumeracao() {
        return tiposInspecaoContNumeracao;
    }

    public void setTiposInspecaoContNumeracao(List<OpcoesInspecaoTipoInspecaoContNumeracao> tiposInspecaoContNumeracao) {
        this.tiposInspecaoContNumeracao = tiposInspecaoContNumeracao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public byte[] getImagemANTT() {
        return imagemANTT;
    }

    /**
     * Stores the caller's array without copying, so later writes into that array alter the saved
     * image; the other image setters work the same way.
     */
    public void setImagemANTT(byte[] imagemANTT) {
        this.imagemANTT = imagemANTT;
    }

    public byte[] getImagemLFV() {
        return imagemLFV;
    }

    public void setImagemLFV(byte[] imagemLFV) {
        this.imagemLFV = imagemLFV;
    }

    public byte[] getImagemLIV() {
        return imagemLIV;
    }

    public void setImagemLIV(byte[] imagemLIV) {
        this.imagemLIV = imagemLIV;
    }

    public byte[] getImagemRNC() {
        return imagemRNC;
    }

    public void setImagemRNC(byte[] imagemRNC) {
        this.imagemRNC = imagemRNC;
    }

    public byte[] getImagemRNCVerso() {
        return imagemRNCVerso;
    }

    public void setImagemRNCVerso(byte[] imagemRNCVerso) {
        this.imagemRNCVerso = imagemRNCVerso;
    }

    public Short getInformarNumRPSManual() {
        return informarNumRPSManual;
    }

    public void setInformarNumRPSManual(Short informarNumRPSManual) {
        this.informarNumRPSManual = informarNumRPSManual;
    }

    public String getNrDescontaminador() {
        return nrDescontaminador;
    }

    public void setNrDescontaminador(String nrDescontaminador) {
        this.nrDescontaminador = nrDescontaminador;
    }

    public String getNrLI() {
        return nrLI;
    }

    public void setNrLI(String nrLI) {
        this.nrLI = nrLI;
    }

    public String getNrOIAPP() {
        return nrOIAPP;
    }

    public void setNrOIAPP(String nrOIAPP) {
        this.nrOIAPP = nrOIAPP;
    }

    public String getNrOIVA() {
        return nrOIVA;
    }

    public void setNrOIVA(String nrOIVA) {
        this.nrOIVA = nrOIVA;
    }

    public List<OpcoesRelatorioInspecaoVeicular> getOpcoesRelatorioInspecaoVeicular() {
        return opcoesRelatorioInspecaoVeicular;
    }

    public void setOpcoesRelatorioInspecaoVeicular(List<OpcoesRelatorioInspecaoVeicular> opcoesRelatorioInspecaoVeicular) {
        this.opcoesRelatorioInspecaoVeicular = opcoesRelatorioInspecaoVeicular;
    }

    /**
     * Same id-based rule as the other option entities: a null id matches only the same object, and
     * a non-null id matches an instance with an equal id.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesInspecaoVeicular) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesInspecaoVeicular) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes the id alone; unsaved instances share one value until the id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Company accessors placed last; they read and write the field unchanged.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
