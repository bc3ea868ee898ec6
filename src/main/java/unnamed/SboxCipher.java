/*
 * Runs one fixed Boolean circuit over the many registers of a CipherState and updates them in
 * place through applySboxRound. All data flows through that shared state object. The constructor
 * keeps the reference it is given, and every statement reads and writes its fields, so any other
 * holder of the same object sees the changes. Only AND, OR, XOR and AND-NOT appear, with no shifts
 * or arithmetic, so each bit position runs its own copy of the circuit over the same bit of every
 * register. The statements form one strict sequence that overwrites and reuses temporaries, so
 * reordering them changes the result.
 */
package unnamed;

/**
 * Holds one CipherState and exposes one operation on it. The class is package-private, and its
 * only non-private constructor has package access, so only code in this package can create
 * instances. Nothing outside the constructor assigns the field, so each instance stays bound to
 * one state object for its whole life.
 */
final class SboxCipher implements BlockCipher {

    /**
     * Mutable registers that applySboxRound reads and overwrites. Two instances built on one
     * CipherState work on the same registers, and the results of one call become the inputs of the
     * next.
     */
    private CipherState state;
    
    private SboxCipher(CipherState state) {
        // There is no null check. A null state is stored here and only fails, with
        // NullPointerException, at the first field access inside applySboxRound.
        this.state = state;
    }

    // Entry point for other classes; the extra argument only selects this overload.
    SboxCipher(CipherState state, byte ignored) {
        // Delegates so that both constructors share the single assignment. The byte argument is
        // dropped and never stored.
        this(state);
    }

    // Fixed bitwise network over the state's registers; the two arrays are neither read nor written.
    @Override
    public final void applySboxRound(byte[] input, byte[] output) {

        // The body is straight-line code with no branches or loops, so every call performs the
        // same sequence of updates whatever the values are. The order is the whole contract: many
        // fields act as scratch and are overwritten soon after being read, so moving a statement
        // makes later readers see a different value. Example with low bits regBq=1100, regCe=1010,
        // regZ2=0110: regCe becomes 0110 and then 0000, and regBS is left unchanged in those bits.
        state.regCe = state.regBq ^ state.regCe;
        state.regCe = state.regCe ^ state.regZ2;
        state.regBS = state.regCe ^ state.regBS;
        // regBr takes regBU's incoming value through the regZ2 & regBr mask. This must happen
        // before regBU is replaced by regB ^ regAd two statements later, because that is the last
        // read of the incoming regBU.
        state.regBr = state.regZ2 & state.regBr;
        state.regBr = state.regBU ^ state.regBr;
        state.regBU = state.regB ^ state.regAd;
        state.regCe = state.regBU ^ state.regN;
        state.regBq = state.regN | state.regBU;
        // (regN | regBU) ^ regBU equals regN & ~regBU, because the bits set in regBU cancel.
        // Example: regN=1010 and regBU=0110 give OR 1110 and then XOR 1000, the same as 1010 &
        // 1001.
        state.regBq = state.regBU ^ state.regBq;
        state.regAv = state.regBq ^ state.regAv;
        // The OR is formed again because regBq was consumed and overwritten just above. regBq
        // serves as the running scratch register for the chain whose result is XORed into regBP.
        state.regBq = state.regN | state.regBU;
        state.regBq = state.regBq & ~state.regAl;
        state.regBq = state.regBZ ^ state.regBq;
        state.regBP = state.regBq ^ state.regBP;
        // A new chain in regBq combines regB, regN, regAd, regAl, regBI and regV. It ends with an
        // XOR against regAv, which still holds regBq ^ regAv from a few statements earlier. regAv
        // is overwritten right after that, so this chain must stay ahead of that assignment.
        state.regBq = state.regB & ~state.regN;
        state.regBq = state.regAd ^ state.regBq;
        state.regBq = state.regAl | state.regBq;
        state.regBq = state.regBI ^ state.regBq;
        state.regBq = state.regV | state.regBq;
        state.regBq = state.regAv ^ state.regBq;
        // This reads the incoming regR2. regR2 is reassigned only near the end of the method, so
        // every read before that point sees the value the state held when the call began.
        state.regAv = state.regB ^ state.regR2;
        state.regAv = state.regAv & state.regZ2;
        state.regAv = state.regBR ^ state.regAv;
        state.regAv = state.regAl & ~state.regAv;
        state.regAv = state.regBr ^ state.regAv;
        state.regAV = state.regAv ^ state.regAV;
        // regA is updated by XOR folding: new regA = old regA ^ t, where t is the value just built
        // in regAV. With old regA=0101 and t=0011 the result is 0110. Nothing else in this method
        // assigns regA, so its value carries from one call into the next.
        state.regA = state.regAV ^ state.regA;
        // After its update, regA becomes a selector together with regQ: regAV keeps the regA bits
        // outside regQ, and regAv takes their union. Both must come after the fold because they
        // read the new regA.
        state.regAV = state.regA & ~state.regQ;
        state.regAv = state.regQ | state.regA;
        // regBR is rebuilt from regAd and regB and then masks regBI, regBF and regAN. regAd still
        // holds its incoming value here, because it is replaced only later, when the regCf chain
        // is XORed into it.
        state.regBR = state.regAd & state.regB;
        state.regBI = state.regBR & state.regAl;
        state.regBI = state.regBL ^ state.regBI;
        state.regBI = state.regBI & ~state.regV;
        state.regBF = state.regBR ^ state.regBF;
        state.regAs = state.regBF ^ state.regAs;
        state.regAs = state.regV | state.regAs;
        state.regBF = state.regBR & ~state.regN;
        state.regBF = state.regBU ^ state.regBF;
        state.regBF = state.regAl | state.regBF;
        state.regBF = state.regCe ^ state.regBF;
        state.regAH = state.regBF ^ state.regAH;
        state.regAH = state.regAH | state.regF;
        state.regAH = state.regAu ^ state.regAH;
        // regAg absorbs the regAH chain by XOR, and the next two statements use the updated regAg
        // to mask regQ and regA. The chain ORs in regF before XORing regAu. So at every bit where
        // regF is 1, the OR forces a 1 and the complement of regAu's bit goes into regAg, whatever
        // regBF holds.
        state.regAg = state.regAH ^ state.regAg;
        state.regAH = state.regQ & ~state.regAg;
        state.regAu = state.regA & ~state.regAg;
        state.regBF = state.regN | state.regBR;
        state.regBF = state.regAN ^ state.regBF;
        state.regAN = state.regBR & ~state.regN;
        // (regBR & ~regN) ^ regBR equals regBR & regN, because the XOR removes the bits outside
        // regN. With regBR=1100 and regN=1010, the AND-NOT gives 0100 and the XOR gives 1000.
        state.regAN = state.regBR ^ state.regAN;
        state.regBU = state.regAN & ~state.regAl;
        state.regBU = state.regAL ^ state.regBU;
        state.regBI = state.regBU ^ state.regBI;
        state.regBI = state.regBI | state.regF;
        state.regBI = state.regBq ^ state.regBI;
        // regAi is folded with the regBI chain. The following stretch builds many values from four
        // registers: the new regAi, regG2, regM and regO2. regG2 is not reassigned until near the
        // end of the method, so all these reads see its incoming value.
        state.regAi = state.regBI ^ state.regAi;
        state.regBI = state.regG2 & state.regAi;
        state.regBq = state.regG2 & ~state.regAi;
        state.regBq = state.regBq & state.regO2;
        state.regBq = state.regAi ^ state.regBq;
        state.regBh = state.regAi ^ state.regBh;
        state.regBU = state.regAi & ~state.regM;
        // Both statements store regG2 & regBU. regAL gets its copy first because the second
        // statement overwrites regBU with that same value, and the following lines change regBU
        // further. regAL keeps this intermediate until it is combined with regE.
        state.regAL = state.regG2 & state.regBU;
        state.regBU = state.regG2 & state.regBU;
        state.regBU = state.regAi ^ state.regBU;
        state.regCf = state.regBU ^ state.regCf;
        state.regBU = state.regBU & ~state.regO2;
        state.regBU = state.regAi ^ state.regBU;
        // regBL starts as the bits of regM outside regAi. regBZ is derived from it before regBL is
        // narrowed by regG2, so both start from the same mask; reversing the order would give
        // regBZ the narrowed value.
        state.regBL = state.regM & ~state.regAi;
        state.regBZ = state.regG2 & state.regBL;
        state.regBZ = state.regBL ^ state.regBZ;
        state.regBZ = state.regBZ & ~state.regO2;
        state.regBL = state.regG2 & state.regBL;
        state.regBL = state.regO2 & ~state.regBL;
        state.regBL = state.regBh ^ state.regBL;
        // regBh is reused as scratch. Its XOR with regAi was folded into regBh just above and then
        // consumed by regBL, and only after that is regBh replaced with regM | regAi.
        state.regBh = state.regM | state.regAi;
        state.regBc = state.regG2 & ~state.regBh;
        state.regBI = state.regBh ^ state.regBI;
        state.regBI = state.regO2 & ~state.regBI;
        state.regBC = state.regBh & ~state.regAi;
        state.regBC = state.regG2 & ~state.regBC;
        state.regBC = state.regBh ^ state.regBC;
        state.regBh = state.regM & state.regAi;
        state.regAT = state.regBh ^ state.regG2;
        state.regAT = state.regO2 | state.regAT;
        state.regBe = state.regAi & ~state.regBh;
        state.regBg = state.regG2 & ~state.regBe;
        state.regAo = state.regBg & state.regO2;
        state.regBg = state.regO2 | state.regBg;
        state.regBg = state.regCd ^ state.regBg;
        state.regBe = state.regG2 & ~state.regBe;
        state.regBe = state.regBh ^ state.regBe;
        state.regAT = state.regBe ^ state.regAT;
        state.regAO = state.regBh ^ state.regAO;
        state.regAO = state.regO2 & state.regAO;
        state.regAO = state.regCd ^ state.regAO;
        // regCd is reassigned only after its incoming value has been read twice, for regBg and for
        // regAO. From here regCd holds regM ^ regAi and then regM ^ regAi ^ regG2, which regAo
        // absorbs.
        state.regCd = state.regM ^ state.regAi;
        state.regBG = state.regG2 & ~state.regCd;
        state.regBG = state.regBh ^ state.regBG;
        state.regBI = state.regBG ^ state.regBI;
        state.regCd = state.regCd ^ state.regG2;
        state.regAo = state.regCd ^ state.regAo;
        state.regCb = state.regAN ^ state.regCb;
        state.regCb = state.regV | state.regCb;
        state.regCb = state.regBf ^ state.regCb;
        state.regCb = state.regCb & ~state.regF;
        state.regCb = state.regBP ^ state.regCb;
        // regK2 takes the regCb chain by XOR. The chain ends with an AND-NOT by regF followed by
        // an XOR with regBP, so wherever regF is 1, only regBP's bit reaches regK2.
        state.regK2 = state.regCb ^ state.regK2;
        state.regBR = state.regAd & ~state.regBR;
        state.regBR = state.regN | state.regBR;
        state.regBR = state.regBY ^ state.regBR;
        state.regBY = state.regAl & ~state.regBR;
        state.regBY = state.regCe ^ state.regBY;
        state.regAm = state.regBY ^ state.regAm;
        state.regBR = state.regBR & ~state.regAl;
        state.regBR = state.regBF ^ state.regBR;
        state.regAs = state.regBR ^ state.regAs;
        state.regAs = state.regAs & ~state.regF;
        state.regAs = state.regAm ^ state.regAs;
        // regI is folded with the regAs chain and then paired with regG to form the masks below.
        // Several fields get the same expression: regAm, regBY and regCb all get regI & regG, and
        // regAs, regCe and regBP all first get regI & ~regG, because each copy is later changed
        // along its own path.
        state.regI = state.regAs ^ state.regI;
        state.regAs = state.regI & ~state.regG;
        state.regAm = state.regI & state.regG;
        state.regBR = state.regAm & ~state.regY2;
        state.regBF = state.regAm & ~state.regY2;
        state.regBY = state.regI & state.regG;
        state.regCe = state.regI & ~state.regG;
        // (regI & ~regG) ^ regG equals regI | regG. Example: regI=1100 and regG=1010 give 0100 and
        // then 1110.
        state.regCe = state.regG ^ state.regCe;
        state.regCb = state.regI & state.regG;
        state.regBP = state.regI & ~state.regG;
        // regJ is read here with its incoming value. It is folded only much later, from the regBF
        // chain, so this read depends on coming before that fold.
        state.regBf = state.regJ & ~state.regB;
        state.regBw = state.regBf ^ state.regBw;
        state.regBw = state.regBw & ~state.regAl;
        state.regBw = state.regBr ^ state.regBw;
        state.regBV = state.regBw ^ state.regBV;
        // regE is folded with regBV and then drives a long stretch together with regA2 and regAc.
        // Many of the following statements repeat one product, regAc & regAD or regAc & regBr,
        // into separate fields, and each field is then combined differently.
        state.regE = state.regBV ^ state.regE;
        state.regAL = state.regE | state.regAL;
        state.regAL = state.regBq ^ state.regAL;
        state.regBC = state.regE | state.regBC;
        state.regBC = state.regBe ^ state.regBC;
        state.regBZ = state.regE | state.regBZ;
        state.regBZ = state.regAT ^ state.regBZ;
        state.regBN = state.regE ^ state.regBN;
        state.regAT = state.regA2 | state.regE;
        // regBe = (regA2 | regE) & ~regE, which is regA2 & ~regE. With regA2=0110 and regE=0011,
        // regAT becomes 0111 and regBe becomes 0100.
        state.regBe = state.regAT & ~state.regE;
        state.regBq = state.regAc & ~state.regBe;
        state.regBq = state.regA2 ^ state.regBq;
        state.regBV = state.regAc & ~state.regAT;
        // (regAc & ~regAT) ^ regAT equals regAc | regAT, because the two parts share no bits. With
        // regAc=1001 and regAT=0111, the AND-NOT gives 1000 and the XOR gives 1111.
        state.regBV = state.regAT ^ state.regBV;
        state.regBw = state.regAc & ~state.regAT;
        state.regBr = state.regA2 & state.regE;
        state.regAN = state.regAc & state.regBr;
        state.regAN = state.regA2 ^ state.regAN;
        state.regCd = state.regAc & state.regBr;
        state.regBG = state.regAc & state.regBr;
        state.regBG = state.regE ^ state.regBG;
        state.regAD = state.regA2 & ~state.regE;
        state.regBw = state.regAD ^ state.regBw;
        state.regBp = state.regAc & state.regAD;
        state.regAz = state.regAD ^ state.regAc;
        state.regAJ = state.regAc & state.regAD;
        state.regAJ = state.regE ^ state.regAJ;
        state.regAS = state.regAc & state.regAD;
        state.regCh = state.regAc & state.regAD;
        state.regCh = state.regBr ^ state.regCh;
        // regAD is overwritten with its own product last. By then regBw, regBp, regAz, regAJ,
        // regAS and regCh have all read the earlier regA2 & ~regE value. Moving this line up would
        // change all six.
        state.regAD = state.regAc & state.regAD;
        state.regBh = state.regBh & ~state.regE;
        state.regBh = state.regBc ^ state.regBh;
        state.regBc = state.regAc & state.regE;
        state.regBc = state.regBr ^ state.regBc;
        state.regCi = state.regE & ~state.regA2;
        state.regBp = state.regCi ^ state.regBp;
        state.regCi = state.regAc & state.regCi;
        state.regBI = state.regE | state.regBI;
        state.regBI = state.regBL ^ state.regBI;
        state.regBL = state.regAc & state.regE;
        state.regBL = state.regA2 ^ state.regBL;
        state.regCf = state.regCf & ~state.regE;
        state.regCf = state.regAO ^ state.regCf;
        state.regBg = state.regBg & ~state.regE;
        state.regBg = state.regAo ^ state.regBg;
        // regAo now holds regA2 ^ regE. regAO keeps the bits of regAc outside it, and regAo itself
        // becomes (regAc & ~regAo) ^ regA2. regCi and regAS read the plain XOR before regAo is
        // replaced.
        state.regAo = state.regA2 ^ state.regE;
        state.regAO = state.regAc & ~state.regAo;
        state.regCi = state.regAo ^ state.regCi;
        state.regAS = state.regAo ^ state.regAS;
        state.regAo = state.regAc & ~state.regAo;
        state.regAo = state.regA2 ^ state.regAo;
        state.regBU = state.regBU & ~state.regE;
        state.regBU = state.regAF ^ state.regBU;
        state.regAp = state.regBf ^ state.regAp;
        state.regBs = state.regAp ^ state.regBs;
        state.regAR = state.regBs ^ state.regAR;
        state.regAR = state.regH & ~state.regAR;
        state.regAR = state.regN2 ^ state.regAR;
        // regO is folded from a chain that, under regH, ANDs with the complement of regAR, so at
        // bits where regH is 0 only regN2 reaches regO. The updated regO is paired with regY2 at
        // once: regAR and regN2 both get regY2 & ~regO, and regBs and regAp both get regO | regY2,
        // each to be combined differently later.
        state.regO = state.regAR ^ state.regO;
        state.regAR = state.regY2 & ~state.regO;
        state.regN2 = state.regY2 & ~state.regO;
        state.regBs = state.regO | state.regY2;
        state.regAp = state.regO | state.regY2;
        // (regR2 | regB) ^ regB equals regR2 & ~regB, and the AND with regZ2 narrows it further.
        // With regR2=1100, regB=1010 and regZ2=0111, the steps give 1110, 0100 and 0100.
        state.regBf = state.regR2 | state.regB;
        state.regBf = state.regB ^ state.regBf;
        state.regBf = state.regBf & state.regZ2;
        state.regBf = state.regCa ^ state.regBf;
        state.regAM = state.regBf ^ state.regAM;
        state.regAM = state.regH & ~state.regAM;
        state.regAM = state.regBS ^ state.regAM;
        state.regM2 = state.regAM ^ state.regM2;
        state.regBa = state.regBa & ~state.regC2;
        state.regBa = state.regBJ ^ state.regBa;
        state.regAC = state.regBa ^ state.regAC;
        state.regAC = state.regAe | state.regAC;
        state.regAC = state.regBu ^ state.regAC;
        // regL is folded with the regAC chain and then acts as the selector for most of the next
        // block. Many of the pairs below start as regL & x or regL & ~x and are then XORed with a
        // second field. Where a bit of regL is 0, the pair yields the second field alone. Where it
        // is 1, it yields both fields XORed, with x complemented in the AND-NOT form.
        state.regL = state.regAC ^ state.regL;
        state.regAq = state.regL & state.regAq;
        state.regAq = state.regS2 ^ state.regAq;
        state.regAq = state.regAq | state.regAj;
        // regS2 was read as an input just above and is reused here for a new value. The earlier
        // statement needs the old regS2, so it must come first.
        state.regS2 = state.regL & state.regAx;
        state.regS2 = state.regAn ^ state.regS2;
        state.regS2 = state.regBA | state.regS2;
        state.regBK = state.regL & state.regBK;
        state.regBK = state.regAQ ^ state.regBK;
        state.regAA = state.regL & ~state.regAA;
        state.regAA = state.regBy ^ state.regAA;
        state.regAw = state.regL & state.regAw;
        state.regAw = state.regAy ^ state.regAw;
        state.regAw = state.regAw | state.regAj;
        state.regAy = state.regL & ~state.regBo;
        state.regAy = state.regAB ^ state.regAy;
        state.regS2 = state.regAy ^ state.regS2;
        state.regAx = state.regL & state.regAx;
        state.regAx = state.regBO ^ state.regAx;
        state.regAx = state.regBA | state.regAx;
        state.regBv = state.regL & state.regBv;
        state.regBv = state.regAt ^ state.regBv;
        state.regBv = state.regBv & ~state.regAj;
        state.regAG = state.regL & ~state.regAG;
        state.regAG = state.regAr ^ state.regAG;
        state.regAq = state.regAG ^ state.regAq;
        // regQ2 is folded with the regAq chain and then combined with regG, regI, regY2 and regA2
        // through the next block. regAq, regAG and others are reused as scratch straight away, so
        // the values they held for the fold are gone after this point.
        state.regQ2 = state.regAq ^ state.regQ2;
        state.regAq = state.regG & state.regQ2;
        state.regCb = state.regAq ^ state.regCb;
        state.regCb = state.regY2 | state.regCb;
        state.regAG = state.regG & ~state.regAq;
        state.regAG = state.regI & ~state.regAG;
        state.regAG = state.regAq ^ state.regAG;
        state.regAr = state.regI & state.regAq;
        state.regAt = state.regI & state.regQ2;
        state.regBO = state.regAt & ~state.regY2;
        state.regBO = state.regCe ^ state.regBO;
        state.regAt = state.regY2 | state.regAt;
        state.regAy = state.regG & ~state.regQ2;
        // regAy becomes (regG & ~regQ2) ^ regI. Where regQ2 is 1 that is just regI, and elsewhere
        // it is regG ^ regI. With regG=1100, regQ2=1010 and regI=0110, the AND-NOT gives 0100 and
        // the result is 0010.
        state.regAy = state.regAy ^ state.regI;
        state.regBF = state.regAy ^ state.regBF;
        state.regBF = state.regBF & ~state.regA2;
        state.regAB = state.regQ2 & ~state.regG;
        state.regBy = state.regI & state.regAB;
        state.regBy = state.regAq ^ state.regBy;
        state.regBy = state.regY2 | state.regBy;
        state.regBy = state.regAG ^ state.regBy;
        state.regBY = state.regAB ^ state.regBY;
        state.regAG = state.regBY & ~state.regY2;
        state.regAG = state.regAs ^ state.regAG;
        state.regAG = state.regAG & ~state.regA2;
        state.regAG = state.regBO ^ state.regAG;
        state.regBY = state.regY2 & ~state.regBY;
        state.regBY = state.regAs ^ state.regBY;
        state.regBY = state.regA2 | state.regBY;
        state.regBO = state.regAB & ~state.regA2;
        state.regAB = state.regAB | state.regY2;
        state.regAq = state.regQ2 | state.regG;
        state.regAQ = state.regAq ^ state.regI;
        state.regCb = state.regAQ ^ state.regCb;
        // regAq holds regQ2 | regG. regAQ first holds that union XOR regI, which updates regCb. It
        // is then replaced by regAq & ~regG, which equals regQ2 & ~regG.
        state.regAQ = state.regAq & ~state.regG;
        state.regBP = state.regAQ ^ state.regBP;
        state.regAn = state.regBP | state.regY2;
        state.regAn = state.regAm ^ state.regAn;
        state.regAn = state.regAn & ~state.regA2;
        state.regBP = state.regBP | state.regY2;
        state.regBP = state.regAy ^ state.regBP;
        state.regBY = state.regBP ^ state.regBY;
        state.regBP = state.regI & ~state.regAq;
        state.regBP = state.regAq ^ state.regBP;
        state.regBP = state.regY2 & ~state.regBP;
        state.regBP = state.regCe ^ state.regBP;
        state.regBO = state.regBP ^ state.regBO;
        // regBP is set to regQ2 ^ regG and then read by regCe, regAt, regBR and regAr before it
        // changes again. Those reads depend on this value, not on the earlier chain that went into
        // regBO.
        state.regBP = state.regQ2 ^ state.regG;
        state.regCe = state.regI & state.regBP;
        state.regCe = state.regAQ ^ state.regCe;
        state.regAB = state.regCe ^ state.regAB;
        state.regAB = state.regAB & ~state.regA2;
        state.regAB = state.regBy ^ state.regAB;
        state.regAt = state.regBP ^ state.regAt;
        state.regBF = state.regAt ^ state.regBF;
        state.regBR = state.regBP ^ state.regBR;
        state.regBR = state.regA2 | state.regBR;
        state.regBR = state.regCb ^ state.regBR;
        state.regAr = state.regBP ^ state.regAr;
        state.regAr = state.regY2 & state.regAr;
        state.regAr = state.regAs ^ state.regAr;
        state.regAn = state.regAr ^ state.regAn;
        state.regBl = state.regL & state.regBl;
        state.regBl = state.regBB ^ state.regBl;
        state.regAx = state.regBl ^ state.regAx;
        state.regBo = state.regL & ~state.regBo;
        state.regBo = state.regBD ^ state.regBo;
        state.regBo = state.regBo | state.regBA;
        state.regBd = state.regL & ~state.regBd;
        state.regBd = state.regBk ^ state.regBd;
        state.regBd = state.regBd & ~state.regAj;
        state.regBd = state.regAA ^ state.regBd;
        // regW is folded with the regBd chain. The four updates that follow share one shape: x =
        // regW & ~x or regW & x, then x = y ^ x, then a target register XOR x. This passes regW's
        // selection into regD, regH, regZ and regAd in turn.
        state.regW = state.regBd ^ state.regW;
        state.regBh = state.regW & ~state.regBh;
        state.regBh = state.regBg ^ state.regBh;
        state.regD = state.regBh ^ state.regD;
        state.regAL = state.regAL & state.regW;
        state.regAL = state.regBU ^ state.regAL;
        state.regH = state.regAL ^ state.regH;
        state.regBC = state.regW & ~state.regBC;
        state.regBC = state.regBI ^ state.regBC;
        state.regZ = state.regBC ^ state.regZ;
        state.regCf = state.regW & ~state.regCf;
        state.regCf = state.regBZ ^ state.regCf;
        // regAd changes only here. Earlier reads of regAd in this method saw the incoming value.
        // The reads below, starting with the combinations with regF, see the folded one.
        state.regAd = state.regCf ^ state.regAd;
        state.regBn = state.regL & ~state.regBn;
        state.regBn = state.regBM ^ state.regBn;
        state.regBo = state.regBn ^ state.regBo;
        state.regBn = state.regAh & state.regBo;
        state.regBn = state.regAx ^ state.regBn;
        // regAk is folded with the regBn chain and then used mostly as an AND-NOT mask, together
        // with regM and regU, to update regL2, regF, regJ, regB2, regP and regAj. regBn is
        // overwritten right after its value enters regAk.
        state.regAk = state.regBn ^ state.regAk;
        state.regBn = state.regCh & ~state.regAk;
        state.regBn = state.regAo ^ state.regBn;
        state.regBn = state.regM & ~state.regBn;
        state.regAo = state.regBq & ~state.regAk;
        state.regAo = state.regBG ^ state.regAo;
        state.regAT = state.regAT & ~state.regAk;
        state.regAT = state.regAN ^ state.regAT;
        state.regAT = state.regM & ~state.regAT;
        state.regAJ = state.regAJ & ~state.regAk;
        state.regAJ = state.regBq ^ state.regAJ;
        state.regAN = state.regAk & ~state.regBp;
        state.regAN = state.regBr ^ state.regAN;
        state.regBV = state.regBV & ~state.regAk;
        state.regBV = state.regE ^ state.regBV;
        state.regAT = state.regBV ^ state.regAT;
        state.regAT = state.regU | state.regAT;
        state.regBV = state.regBq & ~state.regAk;
        state.regBV = state.regCh ^ state.regBV;
        state.regBV = state.regM & state.regBV;
        state.regBL = state.regAk | state.regBL;
        state.regBL = state.regAz ^ state.regBL;
        state.regBV = state.regBL ^ state.regBV;
        state.regAT = state.regBV ^ state.regAT;
        // regL2 receives the regAT chain. The OR with regU forces ones where regU is set, so at
        // those bits regL2 is XORed with the complement of regBV as it stands after that step.
        state.regL2 = state.regAT ^ state.regL2;
        state.regAn = state.regAn & ~state.regAk;
        state.regAn = state.regBY ^ state.regAn;
        state.regF = state.regAn ^ state.regF;
        // With regF updated, the next lines form its basic combinations with regAd. For regF=1100
        // and regAd=1010: regAn=1110, regAT and regAz=0100, regBV=1000, regBL and regBM=0010, and
        // regBG=0110.
        state.regAn = state.regF | state.regAd;
        state.regAT = state.regAn & ~state.regAd;
        state.regBV = state.regAd & state.regF;
        state.regBL = state.regAd & ~state.regBV;
        state.regAz = state.regF & ~state.regAd;
        state.regBG = state.regF ^ state.regAd;
        state.regBM = state.regAd & ~state.regF;
        state.regAS = state.regAS & ~state.regAk;
        state.regAS = state.regBe ^ state.regAS;
        state.regBe = state.regAk | state.regCi;
        state.regBe = state.regBw ^ state.regBe;
        state.regBe = state.regM & ~state.regBe;
        state.regBe = state.regAJ ^ state.regBe;
        state.regAG = state.regAk | state.regAG;
        state.regAG = state.regBF ^ state.regAG;
        state.regAG = state.regAG ^ state.regBA;
        state.regBF = state.regAk & ~state.regA2;
        state.regBF = state.regCh ^ state.regBF;
        state.regBF = state.regM & state.regBF;
        state.regBF = state.regAN ^ state.regBF;
        state.regBF = state.regU | state.regBF;
        state.regBF = state.regBe ^ state.regBF;
        state.regJ = state.regBF ^ state.regJ;
        state.regCd = state.regCd & ~state.regAk;
        state.regCd = state.regAD ^ state.regCd;
        state.regCd = state.regM & ~state.regCd;
        state.regCd = state.regAo ^ state.regCd;
        state.regBc = state.regAk | state.regBc;
        state.regBc = state.regBp ^ state.regBc;
        state.regBn = state.regBc ^ state.regBn;
        state.regAB = state.regAk & ~state.regAB;
        state.regAB = state.regBY ^ state.regAB;
        state.regB2 = state.regAB ^ state.regB2;
        state.regAB = state.regA2 & ~state.regAk;
        state.regAB = state.regBN ^ state.regAB;
        state.regAB = state.regM & ~state.regAB;
        state.regBO = state.regBO & ~state.regAk;
        state.regBO = state.regBR ^ state.regBO;
        // regP takes the regBO chain, and the updated regP is paired with regH. Five fields get
        // regH & regP and two get regH & ~regP. regBc then becomes regH | regP through the XOR
        // that follows.
        state.regP = state.regBO ^ state.regP;
        state.regBO = state.regH & state.regP;
        state.regBR = state.regH & state.regP;
        state.regBN = state.regH & ~state.regP;
        state.regBY = state.regH & state.regP;
        state.regBc = state.regH & ~state.regP;
        state.regBc = state.regP ^ state.regBc;
        state.regBp = state.regH & state.regP;
        state.regAo = state.regH & state.regP;
        state.regBq = state.regAk | state.regBq;
        state.regBq = state.regAO ^ state.regBq;
        state.regAB = state.regBq ^ state.regAB;
        state.regAB = state.regAB & ~state.regU;
        state.regAB = state.regCd ^ state.regAB;
        state.regAj = state.regAB ^ state.regAj;
        // regAj is folded first, and regAB then takes on its scratch role as regAj ^ regF. regAB
        // keeps this value until regX2 masks it.
        state.regAB = state.regAj ^ state.regF;
        state.regBr = state.regAk | state.regBr;
        state.regBr = state.regCi ^ state.regBr;
        state.regBr = state.regM & ~state.regBr;
        state.regBr = state.regAS ^ state.regBr;
        state.regBr = state.regU | state.regBr;
        state.regBr = state.regBn ^ state.regBr;
        state.regBr = state.regBr ^ state.regAh;
        state.regBo = state.regBo | state.regAh;
        state.regBo = state.regAx ^ state.regBo;
        // regAa is folded with regBo and then combined with regC, regK, regS, regG2 and regAi. The
        // chain ORs in regAh before its XOR, so wherever regAh is 1, regAa receives the complement
        // of regAx.
        state.regAa = state.regBo ^ state.regAa;
        state.regBo = state.regC | state.regAa;
        state.regBo = state.regK & ~state.regBo;
        state.regBo = state.regAa ^ state.regBo;
        state.regAx = state.regAa & ~state.regC;
        // regAx is regAa & ~regC, so regBn = regAa & ~regAx equals regAa & regC. With regAa=1110
        // and regC=0110, regAx is 1000 and regBn is 0110.
        state.regBn = state.regAa & ~state.regAx;
        state.regAS = state.regS | state.regBn;
        state.regCi = state.regK & state.regAx;
        state.regCi = state.regAx ^ state.regCi;
        state.regBW = state.regAx ^ state.regBW;
        state.regBW = state.regBW & ~state.regS;
        state.regBW = state.regBt ^ state.regBW;
        state.regBW = state.regG2 & state.regBW;
        state.regCd = state.regK & state.regAx;
        state.regBz = state.regAx ^ state.regBz;
        state.regBW = state.regBz ^ state.regBW;
        state.regBW = state.regBW & ~state.regAi;
        state.regBz = state.regK & ~state.regAa;
        state.regAY = state.regAa ^ state.regAY;
        state.regAY = state.regAY & ~state.regS;
        state.regAY = state.regAa ^ state.regAY;
        state.regAY = state.regG2 & state.regAY;
        state.regAY = state.regBo ^ state.regAY;
        state.regAY = state.regAi | state.regAY;
        state.regBo = state.regAa & ~state.regS;
        state.regBo = state.regCi ^ state.regBo;
        state.regBo = state.regG2 & state.regBo;
        state.regBo = state.regBi ^ state.regBo;
        state.regBo = state.regAi | state.regBo;
        state.regBi = state.regC & ~state.regAa;
        state.regBq = state.regK & ~state.regBi;
        state.regBq = state.regAa ^ state.regBq;
        state.regBq = state.regS | state.regBq;
        state.regBq = state.regCd ^ state.regBq;
        state.regBq = state.regG2 & state.regBq;
        state.regCd = state.regK & ~state.regBi;
        state.regCd = state.regCd & ~state.regS;
        state.regAO = state.regBi & ~state.regS;
        state.regBi = state.regK & state.regBi;
        state.regBi = state.regC ^ state.regBi;
        state.regBi = state.regBi & state.regS;
        state.regBi = state.regG2 & ~state.regBi;
        state.regAD = state.regC & state.regAa;
        state.regBF = state.regK & state.regAD;
        state.regBF = state.regAa ^ state.regBF;
        state.regBF = state.regBF & ~state.regS;
        state.regBF = state.regCi ^ state.regBF;
        state.regBF = state.regG2 & ~state.regBF;
        // regAD first holds regC & regAa for regBF's product. It is then XORed with regK in place,
        // so those two reads must stay in this order.
        state.regAD = state.regAD ^ state.regK;
        state.regAD = state.regAD & state.regS;
        state.regAD = state.regBt ^ state.regAD;
        state.regAD = state.regG2 & state.regAD;
        state.regBt = state.regC ^ state.regAa;
        state.regCi = state.regK & ~state.regBt;
        state.regCi = state.regBn ^ state.regCi;
        state.regAS = state.regCi ^ state.regAS;
        state.regAD = state.regAS ^ state.regAD;
        state.regAS = state.regBt ^ state.regK;
        state.regCi = state.regAS ^ state.regS;
        state.regBi = state.regCi ^ state.regBi;
        state.regAY = state.regBi ^ state.regAY;
        // regD2 is folded from regAY. The next statement masks regBc with the complement of the
        // new regD2, and regAY is then reused as regD2 & regH.
        state.regD2 = state.regAY ^ state.regD2;
        state.regBc = state.regBc & ~state.regD2;
        state.regAY = state.regD2 & state.regH;
        state.regBz = state.regBt ^ state.regBz;
        state.regCd = state.regBz ^ state.regCd;
        state.regBF = state.regCd ^ state.regBF;
        state.regBo = state.regBF ^ state.regBo;
        // regF2 absorbs the regBo chain and is paired with regZ. regCd = (regF2 | regZ) & ~regZ
        // reduces to regF2 & ~regZ, and regCi = regZ & ~(regZ & regF2) reduces to regZ & ~regF2.
        // With regF2=1100 and regZ=1010 these give 0100 and 0010.
        state.regF2 = state.regBo ^ state.regF2;
        state.regBo = state.regF2 ^ state.regZ;
        state.regBF = state.regF2 | state.regZ;
        state.regCd = state.regBF & ~state.regZ;
        state.regBz = state.regF2 & ~state.regZ;
        state.regBi = state.regZ & state.regF2;
        state.regCi = state.regZ & ~state.regBi;
        state.regBn = state.regK & state.regBt;
        state.regBn = state.regAx ^ state.regBn;
        state.regAO = state.regBn ^ state.regAO;
        state.regBn = state.regG2 & state.regAO;
        state.regBn = state.regAO ^ state.regBn;
        state.regBn = state.regAi | state.regBn;
        state.regBn = state.regAD ^ state.regBn;
        // regX2 is folded and used at once to clear the matching bits of regAB. regAB still holds
        // the value built from regAj and regF.
        state.regX2 = state.regBn ^ state.regX2;
        state.regAB = state.regAB & ~state.regX2;
        state.regBn = state.regK & ~state.regBt;
        state.regBn = state.regBt ^ state.regBn;
        state.regBn = state.regS | state.regBn;
        state.regBn = state.regAS ^ state.regBn;
        state.regBq = state.regBn ^ state.regBq;
        state.regBW = state.regBq ^ state.regBW;
        // regR2 changes only here, after both of its earlier reads, so those reads used the value
        // the state had on entry.
        state.regR2 = state.regBW ^ state.regR2;
        state.regBx = state.regL & ~state.regBx;
        state.regBx = state.regAE ^ state.regBx;
        state.regBv = state.regBx ^ state.regBv;
        // regE2 is folded with regBv and then combined mostly with regA, regQ, regAg and regM2.
        // regBX = regA & regE2 and regBv = regE2 & ~regBX split regE2 into the bits shared with
        // regA and the rest. For regE2=1101 and regA=0110 that gives 0100 and 1001.
        state.regE2 = state.regBv ^ state.regE2;
        state.regBT = state.regE2 | state.regBT;
        state.regBT = state.regBX ^ state.regBT;
        state.regBT = state.regM2 & ~state.regBT;
        state.regBX = state.regA & state.regE2;
        state.regBv = state.regE2 & ~state.regBX;
        state.regBx = state.regQ | state.regBv;
        state.regBx = state.regBX ^ state.regBx;
        state.regAE = state.regAg | state.regBx;
        state.regBW = state.regAg | state.regBv;
        state.regAv = state.regBv ^ state.regAv;
        state.regBv = state.regBv ^ state.regQ;
        state.regBq = state.regQ | state.regBX;
        state.regBq = state.regE2 ^ state.regBq;
        state.regAV = state.regBX ^ state.regAV;
        state.regAV = state.regAg | state.regAV;
        state.regAV = state.regBq ^ state.regAV;
        state.regBq = state.regQ | state.regBX;
        state.regBq = state.regBX ^ state.regBq;
        state.regBq = state.regAg | state.regBq;
        state.regBn = state.regQ | state.regBX;
        state.regAS = state.regAX & state.regE2;
        state.regAS = state.regCc ^ state.regAS;
        state.regAS = state.regM2 & ~state.regAS;
        state.regBt = state.regE2 & ~state.regQ;
        state.regAD = state.regAg | state.regBt;
        state.regAD = state.regBv ^ state.regAD;
        state.regAX = state.regAX & ~state.regE2;
        state.regAX = state.regBH ^ state.regAX;
        state.regBT = state.regAX ^ state.regBT;
        state.regCc = state.regE2 | state.regCc;
        state.regCc = state.regBm ^ state.regCc;
        state.regBm = state.regA & ~state.regE2;
        state.regAZ = state.regE2 | state.regAZ;
        state.regAZ = state.regBQ ^ state.regAZ;
        state.regAS = state.regAZ ^ state.regAS;
        state.regBE = state.regBE & state.regE2;
        state.regBE = state.regBH ^ state.regBE;
        // regBH is replaced by regA ^ regE2 only after its incoming value has been read for regAX
        // and regBE. regBn, regAZ and regAX then read it in this new form.
        state.regBH = state.regA ^ state.regE2;
        state.regBn = state.regBH ^ state.regBn;
        state.regBn = state.regBn & ~state.regAg;
        state.regAZ = state.regBH & ~state.regQ;
        state.regAX = state.regQ | state.regBH;
        state.regAX = state.regBm ^ state.regAX;
        state.regAu = state.regAX ^ state.regAu;
        state.regAX = state.regBH & ~state.regQ;
        state.regAX = state.regA ^ state.regAX;
        state.regAU = state.regAU & ~state.regE2;
        state.regAU = state.regBQ ^ state.regAU;
        state.regAU = state.regM2 & state.regAU;
        state.regAU = state.regCc ^ state.regAU;
        state.regCc = state.regAg & ~state.regAU;
        state.regCc = state.regBT ^ state.regCc;
        // regAl is folded here. Earlier reads of regAl in this method used the incoming value, and
        // later reads use the folded one, so moving this fold would change both groups.
        state.regAl = state.regCc ^ state.regAl;
        state.regAU = state.regAU & ~state.regAg;
        state.regAU = state.regBT ^ state.regAU;
        // regAb is folded and paired with regD. regAU, regBT and regCc all start as regAb | regD,
        // and regCc then becomes regAb & ~regD through the XOR with regD.
        state.regAb = state.regAU ^ state.regAb;
        state.regAU = state.regAb | state.regD;
        state.regBT = state.regAb | state.regD;
        state.regCc = state.regAb | state.regD;
        state.regCc = state.regD ^ state.regCc;
        state.regBQ = state.regD ^ state.regAb;
        state.regAW = state.regAW & ~state.regE2;
        state.regAW = state.regCg ^ state.regAW;
        state.regAW = state.regM2 & state.regAW;
        state.regAW = state.regBE ^ state.regAW;
        state.regBE = state.regAg | state.regAW;
        state.regBE = state.regAS ^ state.regBE;
        // regJ2 is folded from regBE and then paired with regD2 and regL2. regBE is reused as
        // regD2 & ~regJ2, so regCg = regD2 & ~regBE equals regD2 & regJ2, the same value regBm
        // gets.
        state.regJ2 = state.regBE ^ state.regJ2;
        state.regBE = state.regD2 & ~state.regJ2;
        state.regCg = state.regD2 & ~state.regBE;
        state.regBm = state.regJ2 & state.regD2;
        state.regBv = state.regJ2 & ~state.regD2;
        state.regAO = state.regD2 | state.regBv;
        state.regAx = state.regBv & state.regL2;
        state.regBe = state.regBv & state.regL2;
        state.regAN = state.regJ2 ^ state.regD2;
        state.regCh = state.regJ2 | state.regD2;
        state.regAJ = state.regL2 & ~state.regCh;
        state.regBw = state.regL2 & ~state.regCh;
        state.regCf = state.regCh & state.regL2;
        state.regAW = state.regAW & state.regAg;
        state.regAW = state.regAS ^ state.regAW;
        // regX receives the regAW chain. After that, regAW is rebuilt several times from regE2,
        // regQ and regA as scratch for regBq, regAS, regBZ and regAE.
        state.regX = state.regAW ^ state.regX;
        state.regAW = state.regE2 & ~state.regQ;
        state.regAW = state.regBH ^ state.regAW;
        state.regBq = state.regAW ^ state.regBq;
        state.regAW = state.regE2 & ~state.regA;
        state.regAS = state.regAW & ~state.regQ;
        state.regAS = state.regBX ^ state.regAS;
        state.regBZ = state.regAW & ~state.regQ;
        state.regBZ = state.regAW ^ state.regBZ;
        state.regBn = state.regBZ ^ state.regBn;
        state.regAW = state.regAW & ~state.regQ;
        state.regAW = state.regBH ^ state.regAW;
        state.regAE = state.regAW ^ state.regAE;
        state.regAW = state.regE2 & ~state.regQ;
        state.regAW = state.regBX ^ state.regAW;
        state.regAW = state.regAW & ~state.regAg;
        // regBX becomes regE2 | regA here. Until now it held regA & regE2, and every earlier read
        // of regBX in this stretch used that narrower value.
        state.regBX = state.regE2 | state.regA;
        state.regAW = state.regBX ^ state.regAW;
        state.regBH = state.regBX & ~state.regQ;
        state.regBH = state.regBX ^ state.regBH;
        state.regBH = state.regAg & state.regBH;
        state.regBH = state.regBt ^ state.regBH;
        state.regBt = state.regQ | state.regBX;
        state.regBt = state.regBX ^ state.regBt;
        state.regBZ = state.regAg | state.regBt;
        state.regBZ = state.regBx ^ state.regBZ;
        state.regBW = state.regBt ^ state.regBW;
        state.regBx = state.regBt & state.regAg;
        state.regBC = state.regBX & ~state.regE2;
        state.regAH = state.regBC ^ state.regAH;
        state.regBx = state.regBC ^ state.regBx;
        state.regBC = state.regAg | state.regBC;
        state.regBC = state.regBt ^ state.regBC;
        state.regAZ = state.regBX ^ state.regAZ;
        state.regAZ = state.regAg | state.regAZ;
        state.regAZ = state.regAv ^ state.regAZ;
        state.regAP = state.regL & ~state.regAP;
        state.regAP = state.regAK ^ state.regAP;
        state.regAw = state.regAP ^ state.regAw;
        // regC2 is folded from regAw and then drives a block with regO, regY2, regG and regK2.
        // Several pairs of statements store the same expression; for example, regBl and regBB both
        // start as regBk & ~regO, because each copy is combined differently afterwards.
        state.regC2 = state.regAw ^ state.regC2;
        state.regAw = state.regA & ~state.regC2;
        state.regAw = state.regC2 ^ state.regAw;
        state.regAP = state.regC2 & ~state.regO;
        state.regAK = state.regC2 ^ state.regO;
        state.regAv = state.regC2 & ~state.regY2;
        state.regBX = state.regAv & ~state.regO;
        state.regBs = state.regAv ^ state.regBs;
        state.regBs = state.regG & ~state.regBs;
        state.regAv = state.regC2 & ~state.regK2;
        state.regBt = state.regO | state.regC2;
        state.regBI = state.regY2 & state.regC2;
        state.regAL = state.regBI & ~state.regO;
        state.regBX = state.regBI ^ state.regBX;
        state.regBX = state.regG | state.regBX;
        state.regBt = state.regBI ^ state.regBt;
        state.regBt = state.regBt ^ state.regG;
        state.regBU = state.regC2 & ~state.regBI;
        state.regBh = state.regO | state.regBU;
        state.regBg = state.regBh & ~state.regG;
        state.regBh = state.regBh | state.regG;
        state.regAP = state.regBU ^ state.regAP;
        state.regBd = state.regBI & ~state.regG;
        state.regAA = state.regC2 & ~state.regG;
        state.regBk = state.regY2 & ~state.regC2;
        state.regBl = state.regBk & ~state.regO;
        state.regBB = state.regBk & ~state.regO;
        state.regBB = state.regC2 ^ state.regBB;
        state.regBB = state.regG & state.regBB;
        state.regBB = state.regBU ^ state.regBB;
        state.regAR = state.regBk ^ state.regAR;
        state.regAR = state.regAR & ~state.regG;
        state.regBk = state.regY2 | state.regC2;
        state.regBl = state.regBk ^ state.regBl;
        state.regAA = state.regBl ^ state.regAA;
        state.regBl = state.regO | state.regBk;
        state.regBl = state.regBI ^ state.regBl;
        state.regBl = state.regBl | state.regG;
        state.regBl = state.regBk ^ state.regBl;
        state.regBk = state.regO | state.regBk;
        state.regBs = state.regBk ^ state.regBs;
        state.regBd = state.regBk ^ state.regBd;
        state.regBk = state.regBk | state.regG;
        state.regBI = state.regC2 & ~state.regO;
        state.regAr = state.regBI & ~state.regG;
        state.regAr = state.regAK ^ state.regAr;
        // regAK is replaced in stages: regC2 ^ regO earlier, regY2 ^ regC2 here, and finally XORed
        // with regO before regBg absorbs it. Different fields read each stage in between, so the
        // stages cannot be merged.
        state.regAK = state.regY2 ^ state.regC2;
        state.regAs = state.regO | state.regAK;
        state.regAs = state.regAs | state.regG;
        state.regBP = state.regO | state.regAK;
        state.regBP = state.regC2 ^ state.regBP;
        state.regAs = state.regBP ^ state.regAs;
        state.regN2 = state.regAK ^ state.regN2;
        state.regBk = state.regN2 ^ state.regBk;
        state.regN2 = state.regAK & ~state.regO;
        state.regN2 = state.regG & state.regN2;
        state.regN2 = state.regBI ^ state.regN2;
        state.regAp = state.regAK ^ state.regAp;
        state.regAR = state.regAp ^ state.regAR;
        state.regAL = state.regAK ^ state.regAL;
        state.regBX = state.regAL ^ state.regBX;
        state.regAK = state.regAK ^ state.regO;
        state.regBg = state.regAK ^ state.regBg;
        state.regBj = state.regBj & ~state.regL;
        state.regBj = state.regBD ^ state.regBj;
        state.regBA = state.regBj & ~state.regBA;
        state.regBA = state.regBK ^ state.regBA;
        state.regBK = state.regAh & state.regBA;
        state.regBK = state.regS2 ^ state.regBK;
        // regI2 is folded from regBK, whose chain regBA and regAh decide. The updated regI2 then
        // combines with regC2, regA, regK2, regAI and regBb to produce regV, regV2 and regN.
        state.regI2 = state.regBK ^ state.regI2;
        state.regAZ = state.regI2 | state.regAZ;
        state.regAZ = state.regAH ^ state.regAZ;
        state.regBC = state.regBC & ~state.regI2;
        state.regBC = state.regBx ^ state.regBC;
        state.regBC = state.regY & ~state.regBC;
        state.regBx = state.regA & state.regI2;
        state.regAH = state.regBx & ~state.regK2;
        state.regBK = state.regI2 | state.regC2;
        state.regBj = state.regBK | state.regK2;
        state.regBD = state.regBK & ~state.regC2;
        state.regAK = state.regA & ~state.regBD;
        state.regAL = state.regA & ~state.regBD;
        // regAK, regAL and regBD all start as regA & ~regBD. The first two read regBD before the
        // third statement overwrites it.
        state.regBD = state.regA & ~state.regBD;
        state.regBD = state.regC2 ^ state.regBD;
        state.regBD = state.regBD & ~state.regK2;
        state.regAp = state.regA & ~state.regBK;
        state.regAp = state.regK2 | state.regAp;
        state.regBI = state.regC2 & state.regI2;
        state.regAL = state.regBI ^ state.regAL;
        state.regBP = state.regAL & ~state.regK2;
        state.regCb = state.regC2 & ~state.regBI;
        state.regAt = state.regA & state.regBI;
        state.regAt = state.regBI ^ state.regAt;
        state.regBj = state.regAt ^ state.regBj;
        state.regBW = state.regBW & ~state.regI2;
        state.regBW = state.regAD ^ state.regBW;
        state.regBW = state.regY & ~state.regBW;
        state.regBW = state.regAZ ^ state.regBW;
        // regV takes the regBW chain, and regBW is immediately reused as regV & regAn.
        state.regV = state.regBW ^ state.regV;
        state.regBW = state.regV & state.regAn;
        state.regAX = state.regAX & ~state.regI2;
        state.regAX = state.regBH ^ state.regAX;
        state.regAX = state.regY & ~state.regAX;
        state.regBH = state.regI2 & ~state.regC2;
        state.regAZ = state.regA & state.regBH;
        state.regAZ = state.regBI ^ state.regAZ;
        state.regAH = state.regAZ ^ state.regAH;
        state.regAH = state.regAI & state.regAH;
        state.regAH = state.regBj ^ state.regAH;
        state.regAH = state.regAH & ~state.regBb;
        state.regAZ = state.regAI & state.regAZ;
        state.regBj = state.regA & state.regBH;
        state.regBj = state.regBK ^ state.regBj;
        state.regBj = state.regBj | state.regK2;
        state.regBj = state.regAw ^ state.regBj;
        state.regBj = state.regAI & ~state.regBj;
        state.regAS = state.regI2 | state.regAS;
        state.regAS = state.regBq ^ state.regAS;
        state.regAX = state.regAS ^ state.regAX;
        state.regV2 = state.regAX ^ state.regV2;
        // regV2 is folded. regAX then becomes regF2 ^ regV2, and both regAS and regAX get regD &
        // ~regAX. regBq = (regV2 & ~regF2) ^ regF2 equals regV2 | regF2; with regV2=0011 and
        // regF2=0101 that is 0010 and then 0111.
        state.regAX = state.regF2 ^ state.regV2;
        state.regAS = state.regD & ~state.regAX;
        state.regAX = state.regD & ~state.regAX;
        state.regBq = state.regV2 & ~state.regF2;
        state.regBq = state.regF2 ^ state.regBq;
        state.regAw = state.regA & ~state.regI2;
        state.regAw = state.regBI ^ state.regAw;
        state.regBP = state.regAw ^ state.regBP;
        state.regBP = state.regAI & ~state.regBP;
        state.regAw = state.regA & ~state.regI2;
        state.regAw = state.regC2 ^ state.regAw;
        state.regAw = state.regAw & ~state.regK2;
        state.regAw = state.regAL ^ state.regAw;
        state.regAw = state.regAI & state.regAw;
        state.regAL = state.regC2 & ~state.regI2;
        state.regBI = state.regA & state.regAL;
        state.regBI = state.regI2 ^ state.regBI;
        state.regBI = state.regBI | state.regK2;
        state.regBK = state.regAL ^ state.regA;
        state.regAD = state.regK2 & state.regBK;
        state.regAD = state.regBx ^ state.regAD;
        state.regAD = state.regAI & state.regAD;
        state.regBx = state.regBK & ~state.regK2;
        state.regAv = state.regBK ^ state.regAv;
        state.regAw = state.regAv ^ state.regAw;
        state.regAw = state.regAw & ~state.regBb;
        state.regAL = state.regA & state.regAL;
        state.regBI = state.regAL ^ state.regBI;
        state.regBI = state.regAI & state.regBI;
        state.regAL = state.regI2 ^ state.regC2;
        state.regAv = state.regA & ~state.regAL;
        state.regAv = state.regBH ^ state.regAv;
        state.regAv = state.regK2 & state.regAv;
        state.regAv = state.regAt ^ state.regAv;
        state.regAv = state.regAI & ~state.regAv;
        state.regBx = state.regAL ^ state.regBx;
        state.regAD = state.regBx ^ state.regAD;
        state.regAD = state.regAD | state.regBb;
        state.regBx = state.regAL ^ state.regK2;
        state.regBP = state.regBx ^ state.regBP;
        state.regAw = state.regBP ^ state.regAw;
        // regN is folded from regAw and then combined with regF, regV, regAl, regAj and regX2.
        // regAl already holds its folded value here, so this block depends on the earlier regAl
        // update.
        state.regN = state.regAw ^ state.regN;
        state.regAw = state.regN | state.regF;
        state.regAw = state.regAw & ~state.regV;
        state.regBP = state.regF & ~state.regN;
        state.regBW = state.regBP ^ state.regBW;
        state.regBW = state.regAl & ~state.regBW;
        state.regBP = state.regN | state.regF;
        state.regBP = state.regAn ^ state.regBP;
        state.regBx = state.regBP & state.regV;
        state.regBP = state.regBP & state.regV;
        state.regAt = state.regN | state.regF;
        state.regAt = state.regBV ^ state.regAt;
        state.regBH = state.regV & ~state.regAt;
        state.regBG = state.regN | state.regBG;
        state.regBG = state.regF ^ state.regBG;
        state.regBy = state.regAj & ~state.regN;
        state.regBy = state.regAj ^ state.regBy;
        state.regCe = state.regBy & ~state.regF;
        state.regAQ = state.regBy & ~state.regX2;
        state.regAq = state.regAn & ~state.regN;
        state.regAq = state.regAT ^ state.regAq;
        state.regBP = state.regAq ^ state.regBP;
        state.regBP = state.regAl & ~state.regBP;
        state.regAq = state.regN | state.regAj;
        // (regN | regAj) ^ regAj equals regN & ~regAj. With regN=1100 and regAj=0110 the steps
        // give 1110 and 1000. In the same way, the earlier regBy = (regAj & ~regN) ^ regAj equals
        // regAj & regN.
        state.regAq = state.regAj ^ state.regAq;
        state.regAy = state.regAq & state.regF;
        state.regAq = state.regAq & state.regF;
        state.regAm = state.regN | state.regBL;
        state.regAC = state.regV | state.regAm;
        state.regAC = state.regAt ^ state.regAC;
        state.regBW = state.regAC ^ state.regBW;
        state.regBx = state.regAm ^ state.regBx;
        state.regBx = state.regAl & ~state.regBx;
        state.regBL = state.regN | state.regBL;
        state.regBL = state.regAn ^ state.regBL;
        state.regBH = state.regBL ^ state.regBH;
        state.regAm = state.regF & ~state.regN;
        state.regAm = state.regBM ^ state.regAm;
        state.regAm = state.regAm & ~state.regV;
        state.regAm = state.regBL ^ state.regAm;
        state.regAm = state.regAl & state.regAm;
        state.regAC = state.regAz & ~state.regN;
        state.regAC = state.regAd ^ state.regAC;
        state.regAw = state.regAC ^ state.regAw;
        state.regBP = state.regAw ^ state.regBP;
        state.regAw = state.regAz & ~state.regN;
        state.regAt = state.regN | state.regAj;
        state.regAt = state.regF & ~state.regAt;
        state.regAt = state.regX2 | state.regAt;
        state.regBu = state.regN | state.regAn;
        state.regAe = state.regN | state.regAT;
        state.regAe = state.regBV ^ state.regAe;
        state.regAe = state.regV & ~state.regAe;
        state.regAe = state.regBu ^ state.regAe;
        state.regAm = state.regAe ^ state.regAm;
        state.regAn = state.regAn ^ state.regN;
        state.regAn = state.regAn & state.regV;
        state.regAe = state.regN | state.regAT;
        state.regAe = state.regAT ^ state.regAe;
        state.regAn = state.regAe ^ state.regAn;
        state.regAn = state.regAl & state.regAn;
        state.regBu = state.regAe & ~state.regV;
        state.regBu = state.regBL ^ state.regBu;
        state.regBx = state.regBu ^ state.regBx;
        state.regAz = state.regAz & ~state.regN;
        state.regAz = state.regBV ^ state.regAz;
        state.regBV = state.regV & ~state.regAz;
        state.regBV = state.regBG ^ state.regBV;
        state.regBG = state.regN | state.regAd;
        state.regBG = state.regV & ~state.regBG;
        state.regBG = state.regAC ^ state.regBG;
        state.regAn = state.regBG ^ state.regAn;
        state.regBG = state.regN | state.regAj;
        state.regAC = state.regV & ~state.regN;
        state.regAC = state.regAw ^ state.regAC;
        state.regAC = state.regAl & ~state.regAC;
        state.regAC = state.regBV ^ state.regAC;
        // regBV is overwritten with regAj ^ regN only after its regV-masked chain has been folded
        // into regAC.
        state.regBV = state.regAj ^ state.regN;
        state.regCe = state.regBV ^ state.regCe;
        state.regCe = state.regX2 | state.regCe;
        state.regAT = state.regAT ^ state.regN;
        state.regAT = state.regAT & state.regV;
        state.regAT = state.regAe ^ state.regAT;
        state.regAT = state.regAl & ~state.regAT;
        state.regAT = state.regBH ^ state.regAT;
        state.regBH = state.regBM ^ state.regN;
        state.regBH = state.regV & ~state.regBH;
        state.regBH = state.regAz ^ state.regBH;
        state.regBH = state.regAl & state.regBH;
        state.regBM = state.regBM & ~state.regN;
        state.regBM = state.regF ^ state.regBM;
        state.regBM = state.regV & ~state.regBM;
        state.regBH = state.regBM ^ state.regBH;
        state.regBM = state.regAj & ~state.regN;
        state.regBM = state.regF | state.regBM;
        state.regBM = state.regBV ^ state.regBM;
        state.regBM = state.regX2 | state.regBM;
        // regAK, regAp and regBj continue the regI2 block from before the regN work. None of them
        // is assigned in between, so they still carry the values from that block.
        state.regAK = state.regAL ^ state.regAK;
        state.regAp = state.regAK ^ state.regAp;
        state.regBj = state.regAp ^ state.regBj;
        state.regAp = state.regK2 & state.regAL;
        state.regAp = state.regBK ^ state.regAp;
        state.regBI = state.regAp ^ state.regBI;
        state.regAD = state.regBI ^ state.regAD;
        state.regR = state.regAD ^ state.regR;
        state.regAD = state.regBF & ~state.regR;
        state.regBI = state.regBF & ~state.regR;
        state.regBI = state.regCd ^ state.regBI;
        state.regAp = state.regBr & state.regBI;
        state.regBK = state.regBi & ~state.regR;
        state.regBK = state.regBr & state.regBK;
        state.regAK = state.regBz & ~state.regR;
        state.regAK = state.regCi ^ state.regAK;
        state.regAK = state.regJ2 & ~state.regAK;
        // regAz is (regR | regF2) ^ regZ, masked by regBr. regAe computes regZ ^ (regF2 & ~regR)
        // and keeps it for several later combinations.
        state.regAz = state.regR | state.regF2;
        state.regAz = state.regZ ^ state.regAz;
        state.regAz = state.regBr & state.regAz;
        state.regAe = state.regF2 & ~state.regR;
        state.regAe = state.regZ ^ state.regAe;
        state.regAw = state.regF2 & ~state.regR;
        state.regAw = state.regBF ^ state.regAw;
        state.regAw = state.regBr & state.regAw;
        state.regBu = state.regF2 & ~state.regR;
        state.regBu = state.regCd ^ state.regBu;
        state.regAw = state.regBu ^ state.regAw;
        state.regAw = state.regJ2 & ~state.regAw;
        state.regBu = state.regR | state.regBi;
        state.regBL = state.regBr & ~state.regBu;
        state.regBa = state.regBz ^ state.regR;
        state.regBK = state.regBa ^ state.regBK;
        state.regBa = state.regBF & ~state.regR;
        state.regBa = state.regF2 ^ state.regBa;
        state.regBa = state.regBa | state.regBr;
        state.regBa = state.regAe ^ state.regBa;
        state.regBJ = state.regBo ^ state.regR;
        state.regBJ = state.regBr & state.regBJ;
        state.regBJ = state.regAD ^ state.regBJ;
        state.regBJ = state.regJ2 & ~state.regBJ;
        state.regBJ = state.regBa ^ state.regBJ;
        state.regBa = state.regR | state.regBo;
        state.regBa = state.regBr & state.regBa;
        state.regBa = state.regBI ^ state.regBa;
        state.regAK = state.regBa ^ state.regAK;
        state.regBa = state.regF2 & ~state.regR;
        state.regBa = state.regBo ^ state.regBa;
        state.regBa = state.regBr & ~state.regBa;
        state.regBz = state.regBz & ~state.regR;
        state.regBz = state.regBF ^ state.regBz;
        state.regBF = state.regR | state.regF2;
        state.regBF = state.regBi ^ state.regBF;
        state.regBF = state.regBF | state.regBr;
        state.regBF = state.regBu ^ state.regBF;
        state.regBF = state.regJ2 & state.regBF;
        state.regBF = state.regBK ^ state.regBF;
        state.regBF = state.regB2 & ~state.regBF;
        state.regCd = state.regR | state.regCd;
        state.regCd = state.regBi ^ state.regCd;
        state.regAp = state.regCd ^ state.regAp;
        state.regCd = state.regCi ^ state.regR;
        state.regBK = state.regBr & state.regCd;
        state.regBK = state.regAe ^ state.regBK;
        state.regAe = state.regCd ^ state.regBr;
        state.regAw = state.regAe ^ state.regAw;
        state.regBF = state.regAw ^ state.regBF;
        state.regBF = state.regBF ^ state.regAI;
        state.regCd = state.regBr & ~state.regCd;
        state.regCd = state.regBz ^ state.regCd;
        state.regCd = state.regJ2 & state.regCd;
        state.regCd = state.regCi ^ state.regCd;
        state.regCd = state.regB2 & ~state.regCd;
        state.regCi = state.regF2 & ~state.regR;
        state.regCi = state.regF2 ^ state.regCi;
        state.regBa = state.regCi ^ state.regBa;
        state.regBa = state.regJ2 & ~state.regBa;
        state.regBa = state.regAp ^ state.regBa;
        state.regCd = state.regBa ^ state.regCd;
        state.regU = state.regCd ^ state.regU;
        state.regCd = state.regR | state.regZ;
        state.regCd = state.regBi ^ state.regCd;
        state.regAz = state.regCd ^ state.regAz;
        state.regAz = state.regJ2 & ~state.regAz;
        state.regAz = state.regBK ^ state.regAz;
        state.regAz = state.regAz & state.regB2;
        state.regAz = state.regBJ ^ state.regAz;
        // regG2 changes only here, so every read of regG2 in this method, including those in the
        // regAi and regAa blocks, used its incoming value.
        state.regG2 = state.regAz ^ state.regG2;
        state.regAz = state.regR | state.regF2;
        state.regBL = state.regAz ^ state.regBL;
        state.regBo = state.regBo & ~state.regR;
        state.regBo = state.regJ2 & state.regBo;
        state.regBo = state.regBL ^ state.regBo;
        state.regBo = state.regB2 & state.regBo;
        state.regBo = state.regAK ^ state.regBo;
        state.regU2 = state.regBo ^ state.regU2;
        state.regAL = state.regA & state.regAL;
        state.regAL = state.regCb ^ state.regAL;
        state.regAZ = state.regAL ^ state.regAZ;
        state.regAZ = state.regBb | state.regAZ;
        state.regAZ = state.regBj ^ state.regAZ;
        // regT is the last register folded in this method. Nothing in this method reads the regAZ,
        // regBj, regAL and regCb values computed after it, so they matter only to later readers of
        // the shared state. regAL = (regAb | regT) ^ regT equals regAb & ~regT; with regAb=1010
        // and regT=0110 that is 1110 and then 1000.
        state.regT = state.regAZ ^ state.regT;
        state.regAZ = state.regT | state.regD;     
        state.regBj = state.regAb | state.regAZ;
        state.regBj = state.regD ^ state.regBj;
        state.regAL = state.regAb | state.regT;
        state.regAL = state.regT ^ state.regAL;
        state.regCb = state.regT & ~state.regAb;
    }
}
